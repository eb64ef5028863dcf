package logger;

import android.util.Log;

/**
 * Log output of the attribution SDK, under one tag.
 */
public final class Logger2 {
    private static final String TAG = "Attr";

    private Logger2() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg, Exception e) {
        Log.d(TAG, msg, e);
    }
}
