package prefs;

import android.content.Context;

/**
 * Values kept by preferences file and key (see SharedPrefs); putValue and getValue use the
 * common file.
 */
public final class ShortcutSupportChecker {
    private static final String COMMON = "common";

    private ShortcutSupportChecker() {
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return SharedPrefs.getString(context, name, key, defValue);
    }

    public static void putString(Context context, String name, String key, String value) {
        SharedPrefs.putString(context, name, key, value);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return SharedPrefs.getBoolean(context, name, key, defValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        SharedPrefs.putBoolean(context, name, key, value);
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        return SharedPrefs.getInt(context, name, key, defValue);
    }

    public static void putInt(Context context, String name, String key, int value) {
        SharedPrefs.putInt(context, name, key, value);
    }

    public static long getLong(Context context, String name, String key, long defValue) {
        return SharedPrefs.getLong(context, name, key, defValue);
    }

    public static void putLong(Context context, String name, String key, long value, boolean now) {
        SharedPrefs.putLong(context, name, key, value, now);
    }

    public static void putValue(String key, String value) {
        SharedPrefs.putString(null, COMMON, key, value);
    }

    public static String getValue(String key) {
        return SharedPrefs.getString(null, COMMON, key, null);
    }
}
