package com.uc.browser.core.download.service;

/**
 * A download task as its statistics and progress reach it: values are set, then committed.
 */
public interface DownloadCallback {
    int getTaskId();

    /** A negative value leaves that part as it is. */
    void updateProgress(int percent, long downloadedBytes);

    void setExtra(String key, String value);

    /** Saves what was set. */
    void commit();
}
