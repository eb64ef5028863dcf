package metrics;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The figures of one connection, by MetricsType, under the tag its client gave.
 */
public class MetricsConnection {
    public final String tag;
    private final ConcurrentHashMap<Integer, String> values = new ConcurrentHashMap<>();

    public MetricsConnection(String tag) {
        this.tag = tag;
    }

    /** A later value of the same type replaces the earlier one; null clears it. */
    public void setMetric(String value, int type) {
        if (value == null) {
            values.remove(type);
        } else {
            values.put(type, value);
        }
    }

    public String getMetric(int type) {
        return values.get(type);
    }
}
