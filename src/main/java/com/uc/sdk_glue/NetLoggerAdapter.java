package com.uc.sdk_glue;

import com.uc.webview.export.internal.interfaces.INetLogger;

/**
 * Hands the core's log lines to the shell's net logger; level and enable state are those read when the
 * logger was set.
 */
public final class NetLoggerAdapter {
    private static final NetLoggerAdapter sInstance = new NetLoggerAdapter();
    public volatile INetLogger netLogger;
    public volatile int logLevel;
    public volatile boolean enabled;

    public static NetLoggerAdapter getInstance() {
        return sInstance;
    }

    public void d(String tag, String msg) {
        INetLogger l = netLogger;
        if (l != null) l.d(tag, msg);
    }

    public void i(String tag, String msg) {
        INetLogger l = netLogger;
        if (l != null) l.i(tag, msg);
    }

    public void w(String tag, String msg) {
        INetLogger l = netLogger;
        if (l != null) l.w(tag, msg);
    }

    public void e(String tag, String msg) {
        INetLogger l = netLogger;
        if (l != null) l.e(tag, msg);
    }
}
