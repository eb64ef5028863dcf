package services;

import java.util.Arrays;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Records the feed's metrics: the kind of metric and its value.
 */
public class MetricReporter {
    public void report(int type, Object value) {
        String text = value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
        StatReporter.record("metric", new StatEvent().put("type", String.valueOf(type)).put("value", text));
    }
}
