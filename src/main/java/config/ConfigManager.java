package config;

/**
 * The network configuration of the browser.
 */
public final class ConfigManager {
    private static final ConfigManager sInstance = new ConfigManager();

    public static ConfigManager getInstance() {
        return sInstance;
    }
}
