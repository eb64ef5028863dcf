package z7;

import android.content.Context;
import android.content.SharedPreferences;

import bz.AppContext;

/**
 * String settings of the share module; a missing key reads as "".
 */
public final class PrefsStore {
    public static final String NAME = "ucshare_sdk_setting";

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
