package startup;

import android.app.Application;
import android.util.Log;

import com.uc.browser.safemode.SafeModeStat;

import java.util.LinkedHashMap;

import safemodecore.SafeModeManager;

/**
 * Catches the app's uncaught exceptions: tells the safe mode manager of the crash, keeps the stack
 * for the safe-mode statistics, logs the crash with the header values set so far, and hands the
 * exception on to the handler that was there before.
 */
public final class CrashSdkBridge {
    private static final CrashApi sApi = new CrashApi();

    private CrashSdkBridge() {
    }

    public static final class CrashApi {
        private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

        public synchronized void addHeaderInfo(String key, String value) {
            headers.put(key, value);
        }

        public synchronized String getHeaderInfo(String key) {
            return headers.get(key);
        }

        synchronized String headers() {
            return headers.toString();
        }
    }

    public static CrashApi getCrashApi() {
        return sApi;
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
                Log.e("CrashSdkBridge", "crash " + sApi.headers(), error);
            } catch (Throwable ignored) {
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
