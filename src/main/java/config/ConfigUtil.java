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

    /** The value as a whole number; defaultValue when it is unset or not a number. */
    public static int getInt(int defaultValue, String key) {
        try {
            return Integer.parseInt(getString(key, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
