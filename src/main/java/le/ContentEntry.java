package le;

/** What a window is opened with: the config of how it shows. */
public class ContentEntry {
    private final Config config;

    public ContentEntry(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        /** The window shows no bottom toolbar. */
        public boolean hideToolbar;
    }
}
