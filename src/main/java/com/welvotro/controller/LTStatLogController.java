package com.welvotro.controller;

import android.content.Context;

import com.welvotro.statlogger.interfaces.LTIStatController;

import java.io.File;

import transport.LogSender;

/**
 * Limits and places of the SDK's stat logger: caches under the app's files dir, type 1 sent to
 * the log service, type 2 to the web-app stat address (settable through SdkSharePref).
 */
public class LTStatLogController implements LTIStatController {
    private final Context mContext;

    public LTStatLogController(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public int getMaxMemCacheSize() {
        return 16 * 1024;
    }

    @Override
    public String getDiskCacheDir(int type) {
        return new File(mContext.getFilesDir(), "ltstat/" + type).getAbsolutePath();
    }

    @Override
    public long getMaxDiskCacheFileSize() {
        return 64 * 1024;
    }

    @Override
    public long getIntervalTime() {
        return 5 * 60 * 1000L;
    }

    @Override
    public LTStatCodecTool getLoggerCodecTool() {
        return new LTStatCodecTool();
    }

    @Override
    public LogSender getLoggerSender() {
        return new LogSender(mContext);
    }
}
