package metrics;

/**
 * A client's read-only view of a connection's figures.
 */
public class ConnectionMetrics implements HttpConnectionMetrics {
    private final MetricsConnection connection;

    public ConnectionMetrics(MetricsConnection connection) {
        this.connection = connection;
    }

    @Override
    public String getTag() {
        return connection.tag;
    }

    @Override
    public String getMetric(int type) {
        return connection.getMetric(type);
    }
}
