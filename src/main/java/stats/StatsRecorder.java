package stats;

/**
 * Records numbered browser events for the statistics.
 */
public final class StatsRecorder {
    private static final StatsRecorder sInstance = new StatsRecorder();

    public static StatsRecorder getInstance() {
        return sInstance;
    }

    public void recordEvent(int id) {
        StatReporter.record("nbusi", new StatEvent().put("ev_id", String.valueOf(id)));
    }
}
