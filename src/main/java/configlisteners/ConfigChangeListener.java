package configlisteners;

import android.content.SharedPreferences;

import com.uc.sdk.ulog.ULogManager;

/**
 * Applies configuration changes that take effect at once: "ulog_level" sets the file log level.
 */
public class ConfigChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("ulog_level".equals(key)) {
            ULogManager.setLevel(prefs.getInt(key, 2));
        }
    }
}
