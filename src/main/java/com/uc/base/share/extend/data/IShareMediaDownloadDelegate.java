/*
 * Hook that saves a share's remote media to a local file and reports back through success with the
 * path, failure or cancel.
 */
package com.uc.base.share.extend.data;

import com.uc.base.share.bean.ShareEntity;

/**
 * 分享文件预处理，下载保存至文件系统
 *
 */
public interface IShareMediaDownloadDelegate {

    /**
     * 下载文件接口
     *
     * @param shareData 携带可下载链接交给外面下载保存至file
     * @param callback 文件下载状态回调
     */
    void onDownloadFile(ShareEntity shareData, OnDownloadFileCallback callback);

    interface OnDownloadFileCallback {
        void onSuccess(String filePath);
        void onFail();
        void onCancel();
    }
}
