package ij;

import settings.SettingsStore;

/**
 * Reads the app's values that the feed sends with its requests and statistics (app name,
 * language, country) from the browser's settings by key; "" when a value is not set.
 */
public final class AppNameHelper {
    private AppNameHelper() {
    }

    public static String getValue(String key) {
        return SettingsStore.getInstance().getString(key);
    }

    public static String getParam(String key) {
        return getValue(key);
    }

    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(getValue(key));
    }

    public static String getAppName(String key) {
        return getValue(key);
    }
}
