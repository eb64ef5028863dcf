package common;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Logs each change of the daemon's start record as it is written.
 */
public class TouchEventDelegate implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        Log.i("Daemon", "start record " + key + " = " + prefs.getAll().get(key));
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }
}
