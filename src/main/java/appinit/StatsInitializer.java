package appinit;

import stats.StatReporter;

/**
 * Starts statistics reporting: from here on reports are no longer held back, and what was
 * recorded before is sent.
 */
public final class StatsInitializer {
    private StatsInitializer() {
    }

    public static void init() {
        StatReporter.flush(0);
    }
}
