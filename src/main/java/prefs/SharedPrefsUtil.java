package prefs;

import android.content.Context;

/**
 * The warm-boot values of the resident process, in one preferences file.
 */
public final class SharedPrefsUtil {
    private static final String FILE = "warmboot";

    private SharedPrefsUtil() {
    }

    public static void putString(Context context, String key, String value) {
        SharedPrefs.putString(context, FILE, key, value);
    }

    public static void putLong(String key, long value, Context context) {
        SharedPrefs.putLong(context, FILE, key, value, false);
    }

    /** The value, 0 when none is kept. */
    public static long getLong(Context context, String key) {
        return SharedPrefs.getLong(context, FILE, key, 0L);
    }
}
