package statlog;

import stats.StatEvent;

/**
 * A statistics event with metrics, built up field by field.
 */
public class StatEventBuilder extends StatEvent {
    public static statlog.StatEventBuilder create() {
        return new statlog.StatEventBuilder();
    }

    /**
     * Adds a metric, as the stats SDK's MetricItem describes one: its value, type and name
     * (ev_vl when the name is empty). A metric already there is added to unless replace.
     */
    public void addMetric(long value, int type, String name, boolean replace) {
        String key = name == null || name.isEmpty() ? "ev_vl" : name;
        long current = 0L;
        if (!replace && get(key) != null) {
            try {
                current = Long.parseLong(get(key));
            } catch (NumberFormatException ignored) {
            }
        }
        put(key, String.valueOf(current + value));
    }
}
