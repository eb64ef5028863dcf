package bo;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Statistics counted by number.
 */
public final class StatsReporter {
    private StatsReporter() {
    }

    public static void stat(int id) {
        StatReporter.record("nbusi", new StatEvent().put("ev_ac", String.valueOf(id)));
    }
}
