package idparse;

import startup.CrashSdkBridge;

import errors.ErrorHandlers;
import errors.ErrorReporter;

/**
 * Parses ids, and, as the app's error handler, logs a caught error and keeps its type as the
 * last error for crash reports.
 */
public class IdParser implements ErrorHandlers.Handler {
    @Override
    public void onError(Throwable error) {
        ErrorReporter.report(error);
        CrashSdkBridge.getCrashApi().addHeaderInfo("last_error", error.getClass().getName());
    }

    /** The id as a number, 0 when it is not one. */
    public static long toLong(String id) {
        try {
            return id == null ? 0L : Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
