package feature;

/**
 * Switches of the feed's web pages: whether a page may ask for the user's info, and whether
 * pages in the UC web core get the "ucweb" extension, and whether video cards' bottom bars offer to
 * follow the publisher, whether video cards of media people report the back-flow stat, and whether
 * the reader's menu offers to keep an article. All are on unless the host turns them off.
 */
public final class FeatureConfig {
    private static final FeatureConfig INSTANCE = new FeatureConfig();
    /** The video tab selects its channel a moment after its pages are built; off unless the host turns it on. */
    public volatile boolean delayChannelSelect;
    public volatile boolean userInfoEnabled = true;
    public volatile boolean ucwebJsEnabled = true;
    public volatile boolean showFollow = true;
    public volatile boolean enableBackFlow = true;
    public volatile boolean favoriteEnabled = true;

    private FeatureConfig() {
    }

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }
}
