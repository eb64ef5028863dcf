package switches;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.framework.uac.impl.ContextHolder;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Feature switches as last received, one preferences file. A listener is told the value of its
 * switch when it registers and again on every change.
 */
public final class SwitchConfig {
    public interface Listener {
        void onSwitchChanged(String key, String value);
    }

    private static SwitchConfig sInstance;
    private final SharedPreferences prefs;
    private final ConcurrentHashMap<String, Listener> listeners = new ConcurrentHashMap<>();
    private final SharedPreferences.OnSharedPreferenceChangeListener changeListener = (p, key) -> {
        Listener listener = key != null ? listeners.get(key) : null;
        if (listener != null) {
            listener.onSwitchChanged(key, p.getString(key, null));
        }
    };

    private SwitchConfig(Context context) {
        prefs = context.getSharedPreferences("switch_config", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(changeListener);
    }

    public static synchronized SwitchConfig getInstance() {
        if (sInstance == null) {
            sInstance = new SwitchConfig(ContextHolder.appContext);
        }
        return sInstance;
    }

    /** The switch's value as last received, or null. */
    public static String get(String key) {
        return getInstance().getString(key, null);
    }

    /** Whether a switch value means on ("1"). */
    public static boolean isOn(String value) {
        return "1".equals(value);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void addListener(String key, Listener listener) {
        listeners.put(key, listener);
        listener.onSwitchChanged(key, prefs.getString(key, null));
    }

    private SharedPreferences.Editor pending;

    /** Sets a switch; the values set become visible together on apply(). */
    public synchronized void putValue(String key, String value) {
        if (pending == null) {
            pending = prefs.edit();
        }
        pending.putString(key, value);
    }

    public synchronized void apply() {
        if (pending != null) {
            pending.apply();
            pending = null;
        }
    }
}
