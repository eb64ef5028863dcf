package com.ralsadex.mibc.library.utils;

import android.util.Log;

import com.ralsadex.mibc.library.TclPusher;

/**
 * The push library's log: messages may be String.format patterns with their arguments. Debug and
 * info lines are written only when TclPusher.debug is on; errors always.
 */
public final class PLog {

    private static String build(String msg, Object... args) {
        return (args == null || args.length == 0) ? msg : String.format(msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        if (TclPusher.debug) {
            Log.d(tag, build(msg, args));
        }
    }

    public static void i(String tag, String msg, Object... args) {
        if (TclPusher.debug) {
            Log.i(tag, build(msg, args));
        }
    }

    public static void log(String tag, String msg, Object... args) {
        d(tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, build(msg, args));
    }

    public static void logException(Throwable throwable) {
        Log.e("PLog", "exception", throwable);
    }

    public static void printStackTrace(Throwable throwable) {
        logException(throwable);
    }
}
