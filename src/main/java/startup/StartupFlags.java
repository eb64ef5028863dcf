package startup;

import android.app.Application;
import android.util.Log;

/**
 * How this start went: the launch mode, whether the core init failed, whether init is done.
 */
public final class StartupFlags {
    public static volatile boolean initDone;
    public static volatile Throwable initError;
    /** A screen shown before the main window asked for the main frame to start. */
    public static volatile boolean pendingMainStartup;

    private StartupFlags() {
    }

    /** How the process was launched: 0 cold start, 1 warm start, 2 started by the launcher. */
    public static final class LaunchMode {
        public static volatile int value;

        private LaunchMode() {
        }
    }

    public static void recordInit(Application application, Throwable error) {
        initError = error;
        if (error != null) {
            Log.e("StartupFlags", "core init failed", error);
            CrashSdkBridge.getCrashApi().addHeaderInfo("init_error", error.toString());
        }
    }

    public static void onInitDone() {
        initDone = true;
        Log.i("StartupFlags", "core init done" + (initError != null ? " with error" : ""));
    }
}
