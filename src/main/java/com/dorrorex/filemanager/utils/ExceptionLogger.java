package com.dorrorex.filemanager.utils;

import android.util.Log;

/**
 * Logs where the file manager met a failure it handles itself. The callers pass nothing, so the
 * log names the calling method.
 */
public final class ExceptionLogger {
    private static final String TAG = "FileManager";

    public static void logException() {
        Log.w(TAG, "exception handled in " + caller());
    }

    public static void logMessage() {
        Log.i(TAG, "note from " + caller());
    }

    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        return trace.length > 2 ? trace[2].toString() : "?";
    }
}
