package com.ralsadex.tlog.nlog;

import android.util.Log;

/**
 * The TLog library's log; messages may be String.format patterns with their arguments.
 */
public final class NLog {

    public static boolean debug;

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String format, Object... args) {
        if (debug) {
            Log.d(tag, String.format(format, args));
        }
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    public static void a(Exception e) {
        Log.e("NLog", "exception", e);
    }
}
