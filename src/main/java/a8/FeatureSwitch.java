package a8;

/**
 * Switches of the cleaner's features; the duplicate search is on unless switched off.
 */
public final class FeatureSwitch {
    public static final FeatureSwitch instance = new FeatureSwitch();

    public final Config config = new Config();

    public static final class Config {
        public volatile boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
