package config;

import prefs.SharedPrefs;

/**
 * The browser's user settings (switches and the extras that the main process mirrors).
 */
public final class PrefsHelper {
    private static final String FILE = "settings";

    private PrefsHelper() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SharedPrefs.getBoolean(null, FILE, key, defValue);
    }

    public static String getString(String key, String defValue) {
        return SharedPrefs.getString(null, FILE, key, defValue);
    }
}
