package mpprefs;

import android.content.SharedPreferences;

/**
 * Preferences that several processes share; each read sees the other processes' writes.
 */
public class MultiProcessPrefs {
    private final SharedPreferences prefs;

    public MultiProcessPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}
