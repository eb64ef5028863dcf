package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * The remote configuration as last received, one preferences file; listeners hear of each
 * value that changes.
 */
public final class ConfigCenter {
    private static ConfigCenter sInstance;
    private final SharedPreferences prefs;

    private ConfigCenter(Context context) {
        prefs = context.getSharedPreferences("config_center", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigCenter getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigCenter(ContextHolder.appContext);
        }
        return sInstance;
    }

    /** The value last received under key, or defaultValue. */
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** Every value last received, by key. */
    public java.util.Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public void addListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }
}
