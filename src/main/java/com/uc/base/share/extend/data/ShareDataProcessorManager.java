/*
 * Process-wide holder for the two optional preprocessing hooks, file download and short link
 * generation. The single instance is created when ManagerHolder loads, and either getInstance
 * returns it. Each delegate is null until its setter is called, and a later call replaces the
 * earlier delegate, so callers of the getters must handle null.
 */
package com.uc.base.share.extend.data;

/**
 * 文件预处理（文件下载），文本预处理（短链生成）
 *
 */
public class ShareDataProcessorManager {

    public static final class ManagerHolder {
        private static final ShareDataProcessorManager instance = new ShareDataProcessorManager();

        public static ShareDataProcessorManager getInstance() {
            return instance;
        }
    }

    public static ShareDataProcessorManager getInstance() {
        return ManagerHolder.getInstance();
    }

    private IShareMediaDownloadDelegate mediaDownloadDelegate;

    public final IShareMediaDownloadDelegate getMediaDownloadDelegate() {
        return mediaDownloadDelegate;
    }

    public void setMediaDownloadDelegate(IShareMediaDownloadDelegate delegate) {
        mediaDownloadDelegate = delegate;
    }

    private IShareShortlinkDelegate shortlinkDelegate;

    public final IShareShortlinkDelegate getShortlinkDelegate() {
        return shortlinkDelegate;
    }

    public void setShortlinkDelegate(IShareShortlinkDelegate delegate) {
        shortlinkDelegate = delegate;
    }
}
