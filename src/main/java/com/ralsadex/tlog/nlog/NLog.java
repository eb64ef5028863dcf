package com.ralsadex.tlog.nlog;

import android.util.Log;

/**
 * Log wrapper of the TLog library; the three-argument forms take a String.format pattern.
 */
public class NLog {

    private static final String TAG = "NLog";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    /** Logs a caught exception with its stack trace. */
    public static void a(Exception e) {
        Log.w(TAG, e);
    }
}
