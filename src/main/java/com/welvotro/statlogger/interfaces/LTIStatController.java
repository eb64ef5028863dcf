/*
 * Supplies the logger's settings: memory byte limit, per-type disk directories, file size limit,
 * roll interval, codec and sender.
 */
package com.welvotro.statlogger.interfaces;

import com.welvotro.controller.LTStatCodecTool;

import transport.LogSender;

public interface LTIStatController {
    int getMaxMemCacheSize();

    String getDiskCacheDir(int type);

    long getMaxDiskCacheFileSize();

    long getIntervalTime();

    LTStatCodecTool getLoggerCodecTool();

    LogSender getLoggerSender();
}
