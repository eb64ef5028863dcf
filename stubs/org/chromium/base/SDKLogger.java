// Stand-in for the web engine's org.chromium.base.SDKLogger: hands log lines to the logger the SDK user
// registers, and writes them to the Android log.
package org.chromium.base;

public final class SDKLogger {
    private static final SDKLogger sInstance = new SDKLogger();
    private ISDKLogger mLogger;
    private ISDKCrucialLogger mCrucialLogger;
    private boolean mStartupTraceEnabled;

    public static SDKLogger getInstance() {
        return sInstance;
    }

    public void setSDKLogger(ISDKLogger logger) {
        mLogger = logger;
        mCrucialLogger = logger instanceof ISDKCrucialLogger ? (ISDKCrucialLogger) logger : null;
    }

    public void crucialLog(String tag, String msg) {
        android.util.Log.i(tag, msg);
        if (mCrucialLogger != null) mCrucialLogger.crucialLog(tag, msg);
    }

    public void uploadEvent(String category, String key, String value) {
        if (mCrucialLogger != null) mCrucialLogger.uploadEvent(category, key, value);
    }

    public void enableStartupTrace() {
        mStartupTraceEnabled = true;
    }

    public void recordStartupTrace(String name, boolean begin) {
        if (!mStartupTraceEnabled) return;
        if (begin) {
            StartupTrace.traceEventBegin(name);
        } else {
            StartupTrace.traceEvent(name);
        }
    }
}
