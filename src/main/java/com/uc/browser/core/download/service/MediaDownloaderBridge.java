/*
 * Wraps one MediaDownloader for calls marked @Jni. The constructor creates it with the application
 * context and throws an Error if creation fails, and the instance methods pass straight through to
 * it. As the downloader's statistic helper, it receives stat maps in upload, commits each one as
 * an event, reschedules statTask and maps three known keys onto the DownloadCallback given as the
 * statistic listener. The two static option methods act on global options and need no instance.
 */
package com.uc.browser.core.download.service;

import com.MelvaLor.Apollo.IVideoStatistic;
import com.MelvaLor.Apollo.MediaDownloader;
import com.uc.webview.browser.interfaces.ICoreStat;
import com.uc.webview.export.annotations.Jni;

import appstate.AppStartupState;

import dispatch.EventDispatcher;

import fz.StatUtils;

import nk.StatKeys;

import stats.StatReporter;

import errors.ErrorReporter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MediaDownloaderBridge implements IVideoStatistic {
    public MediaDownloader downloader = null;
    private StatisticListener listener;
    public final StatisticTask statTask;

    public interface StatisticListener {
    }

    @Jni
    public static String getGlobalOption(String str) {
        return MediaDownloader.getGlobalOption(AppStartupState.context, str);
    }

    @Jni
    public static int setGlobalOption(String str, String str2) {
        return MediaDownloader.setGlobalOption(AppStartupState.context, str, str2);
    }

    @Jni
    public String getOption(String str) {
        return this.downloader.getOption(str);
    }

    @Jni
    public boolean pause() {
        return this.downloader.pause();
    }

    @Jni
    public void release() {
    }

    @Jni
    public boolean remove(boolean z) {
        MediaDownloader mediaDownloader = this.downloader;
        // stop is called whether or not the file is deleted, and the result is true only if both
        // succeed; with z false the result is just that of stop.
        boolean deleteFile = z ? mediaDownloader.deleteFile() : true;
        return mediaDownloader.stop() && deleteFile;
    }

    @Jni
    public boolean restart() {
        return this.downloader.reset();
    }

    @Jni
    public void setAlternativeURL(String str) {
        this.downloader.setAlternativeURL(str);
    }

    @Jni
    public boolean setDownloadMode(int i) {
        this.downloader.setDownloadMode(i);
        // Returns true in every case.
        return true;
    }

    @Jni
    public int setOption(String str, String str2) {
        return this.downloader.setOption(str, str2);
    }

    @Jni
    public boolean setSaveFilePath(String str, String str2) {
        return this.downloader.setSaveFilePath(str, str2);
    }

    @Jni
    public boolean start() {
        return this.downloader.start();
    }

    @Jni
    public boolean stop() {
        return this.downloader.stop();
    }

    public MediaDownloaderBridge(String str, HashMap hashMap, DownloadListener2 downloadListener, DownloadListener2 statisticListener) {
        this.listener = statisticListener;
        this.downloader = MediaDownloader.create(AppStartupState.context, str, hashMap);
        if (this.downloader != null) {
            this.downloader.setDownloadListener(downloadListener);
            this.downloader.setStatisticHelper(this);
            this.statTask = new StatisticTask(this);
            return;
        }
        throw new Error("MediaDownloader init failed");
    }

    @Override // com.MelvaLor.Apollo.IVideoStatistic
    public final boolean upload(HashMap<String, String> hashMap) {
        if (hashMap == null) {
            return false;
        }
        // The tag is written into the caller's map before the map is committed.
        hashMap.put("ev_ac", "apollo_download");
        StatUtils.commit(ICoreStat.CustomStat.WALogType.EVENT, "ct_video_download", hashMap);
        // Removing the task before posting it keeps only one statTask pending, so it runs 600000
        // ms (10 minutes) after the latest upload, and each new upload pushes it back.
        EventDispatcher.removeTask(this.statTask);
        EventDispatcher.postDelayed(0, this.statTask, 600000L);
        boolean z = false;
        if (this.listener != null) {
            DownloadCallback downloadCallback = (DownloadListener2) this.listener;
            // Only a_ave_net, a_downloaded_size and a_n_segments are used; any other key reaches
            // the continue and leaves z unset.
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if ("a_ave_net".equals(key)) {
                    int taskId = downloadCallback.getTaskId();
                    HashSet<Integer> ids = StatKeys.ids;
                    StatReporter.report(taskId, "download_average_speed", value);
                } else if ("a_downloaded_size".equals(key)) {
                    // A size that fails to parse as a long is skipped without setting z, so it
                    // alone does not cause a commit.
                    try {
                        downloadCallback.updateProgress(-1, Long.parseLong(value));
                    } catch (Exception unused) {
                        int i = ErrorReporter.level;
                        continue;
                    }
                } else if ("a_n_segments".equals(key)) {
                    downloadCallback.setExtra("video_3", value);
                } else {
                    continue;
                }
                z = true;
            }
            // commit runs once per upload, after all entries, and only if at least one known key
            // was applied. True is returned whenever the map is non-null, even with no listener.
            if (z) {
                downloadCallback.commit();
            }
        }
        return true;
    }
}
