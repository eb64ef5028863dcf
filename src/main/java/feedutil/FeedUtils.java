package feedutil;

/**
 * Facts about the feeds that the home page shows, by their key.
 */
public final class FeedUtils {
    /** The key of the home page's main (recommended) feed. */
    public static final String MAIN_FEED_KEY = "recommend";

    private FeedUtils() {
    }

    public static boolean isMainFeed(String feedKey) {
        return MAIN_FEED_KEY.equals(feedKey);
    }
}
