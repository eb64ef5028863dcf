package com.uc.browser.core.download.service;

/**
 * The download service's listener of a media download task: it hears the task and takes its
 * statistics.
 */
public interface DownloadListener2 extends DownloadCallback, MediaDownloaderBridge.StatisticListener {
}
