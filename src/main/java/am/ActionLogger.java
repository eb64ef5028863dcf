package am;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Counts the user's actions on the browser's screens: each action is one stat of the business
 * category under its key, with a value (1 when it only counts).
 */
public final class ActionLogger {
    private ActionLogger() {
    }

    public static void log(String key) {
        log(key, "1");
    }

    public static void log(String key, String value) {
        StatReporter.record("nbusi", new StatEvent().put(key, value));
    }
}
