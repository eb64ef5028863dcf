package com.uc.base.share.extend.data;

import com.uc.base.share.bean.ShareEntity;

import shortlink.ShortlinkCallback;

/**
 * 分享链接短链转换
 *
 */
public interface IShareShortlinkDelegate {

    /**
     * 短链转换接口
     *
     * @param shareData 携带需要转换的分享文本内容
     * @param callback 转换结果
     */
    void onGenerateShortLink(ShareEntity shareData, ShortlinkCallback callback);
}
