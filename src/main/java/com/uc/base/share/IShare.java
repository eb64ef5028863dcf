/*
 * Contract for a share action: optionally install an interceptor, start a share with a context,
 * entity and callback, then cancel.
 */
package com.uc.base.share;

import android.content.Context;

import androidx.annotation.NonNull;

import com.uc.base.share.bean.ShareEntity;

import core.ShareInterceptor;

/**
 *
 * 分享接口
 *
 *
 */
public interface IShare {

    void setShareInterceptor(ShareInterceptor interceptor);

    void share(@NonNull Context context, @NonNull ShareEntity data, ShareCallback callback);

    void cancel();

}
