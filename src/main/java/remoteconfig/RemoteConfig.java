package remoteconfig;

import config.ConfigCenter;

/**
 * The feed's remote config values by key, as text, number or switch.
 */
public class RemoteConfig {
    /** The one config of the process. */
    public static final class InstanceHolder {
        private static final RemoteConfig INSTANCE = new RemoteConfig();

        public static RemoteConfig getInstance() {
            return INSTANCE;
        }
    }

    public static String getString(String key, String defaultValue) {
        return ConfigCenter.getInstance().getString(key, defaultValue);
    }

    /** The number under key, defaultValue when none or not a number. */
    public static int getInt(int defaultValue, String key) {
        try {
            return Integer.parseInt(getString(key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Whether the switch under key is on ("1" or "true"). */
    public static boolean getBoolean(String key) {
        String value = getString(key, "");
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
