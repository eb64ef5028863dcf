package fc;

/**
 * Debug settings of the feed: the debug log level (0 off) and the value a failed step falls back
 * to.
 */
public final class CommonConstants {
    public static int debugLevel = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_ERROR = -1;

    private CommonConstants() {
    }
}
