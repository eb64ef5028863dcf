package optimize;

import android.content.Context;

import prefs.PrefsHook;

/**
 * Switches the application's preferences to the app's own faster implementation.
 */
public class SharedPrefsOpt extends OptTask {
    public SharedPrefsOpt(String key) {
        super(key, 1);
    }

    @Override
    public void apply(Context context) {
        PrefsHook.setEnabled(true);
    }
}
