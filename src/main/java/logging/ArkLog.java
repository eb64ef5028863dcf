package logging;

import android.util.Log;

/**
 * Log of the feed framework.
 */
public final class ArkLog {
    private static final String TAG = "Ark";

    private ArkLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
