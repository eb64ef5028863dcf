package prefs;

import android.content.Context;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * The browser's own preference values.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static void setBoolean(String key, boolean value) {
        ContextHolder.appContext.getSharedPreferences("preference_store", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
