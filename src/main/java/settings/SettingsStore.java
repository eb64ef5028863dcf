package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * The browser's settings; changes are kept until save() writes them.
 */
public final class SettingsStore {
    private static SettingsStore sInstance;
    private final SharedPreferences prefs;
    private SharedPreferences.Editor pending;

    private SettingsStore(Context context) {
        prefs = context.getSharedPreferences("settings_store", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance() {
        if (sInstance == null) {
            sInstance = new SettingsStore(ContextHolder.appContext);
        }
        return sInstance;
    }

    public synchronized String getString(String key) {
        return prefs.getString(key, "");
    }

    public synchronized void putString(String key, String value) {
        if (pending == null) {
            pending = prefs.edit();
        }
        pending.putString(key, value);
    }

    public synchronized void save() {
        if (pending != null) {
            pending.commit();
            pending = null;
        }
    }
}
