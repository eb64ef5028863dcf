package pushstore;

import android.content.Context;

import prefs.SharedPrefs;

/**
 * The push settings as the server sent them (strings) and the push identity values (token, user
 * id, registration address), kept apart.
 */
public final class PushPrefs {
    private static final String SETTINGS = "push_prefs";
    private static final String VALUES = "push_values";

    private PushPrefs() {
    }

    public static String getString(Context context, String key) {
        return SharedPrefs.getString(context, SETTINGS, key, null);
    }

    public static void putString(Context context, String key, String value) {
        SharedPrefs.putString(context, SETTINGS, key, value);
    }

    public static long getLong(Context context, String key) {
        return SharedPrefs.getLong(context, SETTINGS, key, 0L);
    }

    public static void putLong(String key, long value, Context context) {
        SharedPrefs.putLong(context, SETTINGS, key, value, false);
    }

    public static String getValue(Context context, String key) {
        return SharedPrefs.getString(context, VALUES, key, null);
    }

    public static void putValue(Context context, String key, String value) {
        SharedPrefs.putString(context, VALUES, key, value);
    }

    /** Local pushes are on while the server's switch (local_push_control) is "1". */
    public static boolean isEnabled(Context context) {
        return "1".equals(getString(context, "local_push_control"));
    }

    /** Minutes between local pushes (local_push_re_interval), 60 when unset or no number. */
    public static int getIntervalMinutes(Context context) {
        try {
            return Integer.parseInt(getString(context, "local_push_re_interval"));
        } catch (NumberFormatException e) {
            return 60;
        }
    }
}
