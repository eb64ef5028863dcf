package startup;

import android.app.Application;
import android.util.Log;

import com.uc.browser.safemode.SafeModeStat;
import com.uc.crashsdk.export.CrashApi;

import safemodecore.SafeModeManager;

/**
 * The app's side of the crash SDK: catches uncaught exceptions, tells the safe mode manager of the
 * crash, keeps the stack for the safe-mode statistics, logs the crash and hands the exception on
 * to the handler that was there before.
 */
public final class CrashSdkBridge {
    private CrashSdkBridge() {
    }

    public static CrashApi getCrashApi() {
        return CrashApi.getInstance();
    }

    public static void init(Application application) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof Handler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Handler(previous));
    }

    private static final class Handler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        Handler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            try {
                SafeModeManager manager = SafeModeManager.getInstance();
                if (manager != null) {
                    manager.onCrash();
                }
                SafeModeStat.statLastCrash(error);
                Log.e("CrashSdkBridge", "crash in " + thread.getName(), error);
            } catch (Throwable ignored) {
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
