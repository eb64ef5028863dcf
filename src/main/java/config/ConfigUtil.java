package config;

/**
 * Reads values of the remote configuration by key.
 */
public final class ConfigUtil {
    private ConfigUtil() {
    }

    public static String getString(String key, String defaultValue) {
        return ConfigCenter.getInstance().getString(key, defaultValue);
    }
}
