package cms;

import config.ConfigCenter;

/**
 * The feed's CMS parameters, read from the remote config by key.
 */
public class CmsConfig {
    /** The one config of the process. */
    public static final class Holder {
        private static final CmsConfig INSTANCE = new CmsConfig();

        public static CmsConfig get() {
            return INSTANCE;
        }
    }

    /** Who asked last for the parameters to load (0: the browser); -1 before any ask. */
    public static int lastLoadSource = -1;

    public static String getString(String key, String defaultValue) {
        return ConfigCenter.getInstance().getString(key, defaultValue);
    }

    public static long getLong(String key) {
        try {
            return Long.parseLong(getString(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static int getInt(int defaultValue, String key) {
        try {
            return Integer.parseInt(getString(key, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Asks for the parameters again; source tells who asked (0: the browser). */
    public static void load(int source) {
        lastLoadSource = source;
    }
}
