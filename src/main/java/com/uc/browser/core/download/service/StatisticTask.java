package com.uc.browser.core.download.service;

import stats.StatReporter;

/**
 * Sends the statistics recorded for a media download when the downloader has handed up none for a
 * while (posted again on each hand-up).
 */
public final class StatisticTask implements Runnable {
    private final MediaDownloaderBridge bridge;

    public StatisticTask(MediaDownloaderBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        StatReporter.flush(0);
    }
}
