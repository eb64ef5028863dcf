package stats;

import java.util.ArrayList;

import logcenter.LogCenter;

/**
 * Sends statistics events to the log center. Recorded events wait until the next report or
 * flush; nothing is sent while reporting is disabled by the privacy opt-out.
 */
public final class StatReporter {
    public static volatile boolean disabled;
    private static final ArrayList<StatEvent> sPending = new ArrayList<>();

    private StatReporter() {
    }

    public static void record(String category, StatEvent event) {
        event.setCategory(category);
        synchronized (sPending) {
            sPending.add(event);
        }
    }

    public static void report(String category, StatEvent event) {
        record(category, event);
        flush(0);
    }

    public static void flush(int reason) {
        ArrayList<StatEvent> events;
        synchronized (sPending) {
            events = new ArrayList<>(sPending);
            sPending.clear();
        }
        if (disabled) {
            return;
        }
        for (StatEvent event : events) {
            LogCenter.get().log(event);
        }
    }
}
