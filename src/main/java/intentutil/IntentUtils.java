package intentutil;

import android.content.Intent;

import errors.ErrorReporter;

/**
 * Reads extras of intents from other apps, whose extras may not unparcel.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** The extra, or null when it is missing or the extras cannot be read. */
    public static String getStringExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringExtra(key);
        } catch (RuntimeException e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
