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

    /** Records the current uptime under key, e.g. when the browser comes to the front. */
    public static void record(String key) {
        record("perfor", new StatEvent().put(key, String.valueOf(android.os.SystemClock.uptimeMillis())));
    }

    /** Records the value of key for download task taskId. */
    public static void report(int taskId, String key, String value) {
        synchronized (nk.StatKeys.ids) {
            nk.StatKeys.ids.add(taskId);
        }
        record("download", new StatEvent().put("task", String.valueOf(taskId)).put(key, value));
    }

    /** Sends what was recorded, for the given reason (e.g. 4: the browser exits). */
    public static void report(int reason) {
        flush(reason);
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

    /** How sendWithOptions sends: at once or with the next flush, and whom it tells. */
    public static final class SendOptions {
        public boolean immediate;
        public Callback callback;
    }

    public interface Callback {
        /** sent is false when reporting is disabled. */
        void onSent(boolean sent);
    }

    public static void send(String category, StatEvent event) {
        report(category, event);
    }

    public static void sendWithOptions(String category, SendOptions options, StatEvent event) {
        record(category, event);
        if (options.immediate) {
            flush(0);
        }
        if (options.callback != null) {
            options.callback.onSent(!disabled);
        }
    }
}
