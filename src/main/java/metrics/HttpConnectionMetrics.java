package metrics;

/**
 * The figures of the last request an HTTP client sent.
 */
public interface HttpConnectionMetrics {
    String getTag();

    /** The figure of a MetricsType, or null when the connection did not report it. */
    String getMetric(int type);
}
