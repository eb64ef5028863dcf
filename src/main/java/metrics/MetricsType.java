package metrics;

/**
 * The kinds of figure a connection's metrics hold.
 */
public final class MetricsType {
    public static final int METRICS_TYPE_SENT_BYTES_COUNT = 1;
    public static final int METRICS_TYPE_RECEIVED_BYTES_COUNT = 2;
    public static final int METRICS_TYPE_AFTER_DECOMPRESS_BYTES = 3;
    public static final int METRICS_TYPE_REQUEST_COUNT = 4;
    public static final int METRICS_TYPE_RESPONSE_COUNT = 5;
    public static final int METRICS_TYPE_REMOTE_ADDRESS = 6;
    public static final int METRICS_TYPE_REMOTE_PORT = 7;
    public static final int METRICS_TYPE_DNS_PARSE_TIME = 8;
    public static final int METRICS_TYPE_CONNECTION_TIME = 9;
    public static final int METRICS_TYPE_RTT_TIME = 10;
    public static final int METRICS_TYPE_CONNECT_COUNT = 11;
    public static final int METRICS_TYPE_LINKUP_STATUS = 12;
    public static final int METRICS_TYPE_LINKUP_ERRORCODE = 13;
    public static final int METRICS_TYPE_LINKUP_URL = 14;
    public static final int METRICS_TYPE_USERVER_MASTER_URL = 15;
    public static final int METRICS_TYPE_ZSTD_DICT_ID = 16;
    public static final int METRICS_TYPE_DECOMPRESS_ALG = 17;

    private MetricsType() {
    }
}
