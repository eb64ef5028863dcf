package statlog;

import android.util.SparseArray;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Logs key/value changes on numbered channels; a channel gets its log name by register, and
 * values recorded on an unregistered channel are dropped.
 */
public final class StatLogger {
    private static final SparseArray<String> sChannels = new SparseArray<>();

    private StatLogger() {
    }

    public static synchronized void register(int channel, String logName) {
        sChannels.put(channel, logName);
    }

    public static void record(int channel, String key, String value) {
        String logName;
        synchronized (StatLogger.class) {
            logName = sChannels.get(channel);
        }
        if (logName != null) {
            StatReporter.record(logName, new StatEvent().put(key, value));
        }
    }
}
