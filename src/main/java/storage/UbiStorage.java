package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Persistent user values of the browser shell (ids, opt-outs), one preferences file.
 */
public final class UbiStorage {
    private UbiStorage() {
    }

    private static SharedPreferences prefs() {
        return ContextHolder.appContext.getSharedPreferences("ubi_storage", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Writes the values put so far to disk now. */
    public static void save() {
        prefs().edit().commit();
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = prefs().getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    private static SharedPreferences.Editor sPending;

    /** Sets a value; the values set are written together on commit(). */
    public static synchronized void putValue(String key, String value) {
        if (sPending == null) {
            sPending = prefs().edit();
        }
        sPending.putString(key, value);
    }

    public static synchronized void commit() {
        if (sPending != null) {
            sPending.commit();
            sPending = null;
        }
    }
}
