package errors;

import android.util.Log;

/**
 * Reports caught errors to the log. The level fields name the log priority that error paths use.
 */
public final class ErrorReporter {
    public static final int level = Log.ERROR;
    public static final int code = Log.WARN;
    public static final int logLevel = Log.INFO;
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        if (error != null) {
            Log.println(level, TAG, Log.getStackTraceString(error));
        }
    }
}
