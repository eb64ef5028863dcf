/*
 * Receives share outcomes: events along the way, success, cancel, and failure with an ErrorCode
 * value and a message, each naming the target package and class.
 */
package com.uc.base.share;

import androidx.annotation.NonNull;

import com.uc.base.share.bean.ErrorCode;

/**
 *
 * 分享回调接口
 *
 *
 */
public interface ShareCallback {
    void onShareEvent(int type, int itemType, String packageName, String clsName);

    void onShareSuccess(@NonNull String packageName, String clsName);

    void onShareCancel(int type, String packageName, String clsName);

    void onShareFail(@ErrorCode int code, @NonNull String error, String packageName, String clsName);
}
