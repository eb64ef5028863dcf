package feature;

/**
 * Switches of the feed's web pages: whether a page may ask for the user's info, and whether
 * pages in the UC web core get the "ucweb" extension. Both are on unless the host turns them off.
 */
public final class FeatureConfig {
    private static final FeatureConfig INSTANCE = new FeatureConfig();
    public volatile boolean userInfoEnabled = true;
    public volatile boolean ucwebJsEnabled = true;

    private FeatureConfig() {
    }

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }
}
