package com.uc.webkit.impl;

import com.uc.sdk_glue.NetLoggerAdapter;

import org.chromium.base.ISDKCrucialLogger;
import org.chromium.base.ISDKLogger;

/**
 * The core's logger: hands log lines to the shell's net logger (the delegate) at or above the level, while
 * enabled. Crucial lines are always handed on.
 */
public final class CrucialLogger implements ISDKLogger, ISDKCrucialLogger {
    private static final CrucialLogger sInstance = new CrucialLogger();
    public volatile NetLoggerAdapter delegate;
    private volatile int logLevel;
    private volatile boolean enabled;

    public static CrucialLogger getInstance() {
        return sInstance;
    }

    private boolean accepts(int level) {
        return delegate != null && enabled && level >= logLevel;
    }

    @Override
    public void d(String tag, String msg) {
        if (accepts(android.util.Log.DEBUG)) delegate.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        if (accepts(android.util.Log.INFO)) delegate.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        if (accepts(android.util.Log.WARN)) delegate.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        if (accepts(android.util.Log.ERROR)) delegate.e(tag, msg);
    }

    @Override
    public boolean getEnable() {
        return enabled;
    }

    @Override
    public void setEnable(boolean enable) {
        enabled = enable;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setLogLevel(int level) {
        logLevel = level;
    }

    @Override
    public void crucialLog(String tag, String msg) {
        NetLoggerAdapter d = delegate;
        if (d != null) d.i(tag, msg);
    }

    @Override
    public void crucialLog(String tag, String msg, Throwable throwable) {
        crucialLog(tag, msg + "\n" + android.util.Log.getStackTraceString(throwable));
    }

    @Override
    public void uploadEvent(String category, String key, String value) {
        crucialLog(category, key + "=" + value);
    }
}
