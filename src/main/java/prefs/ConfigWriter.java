package prefs;

import android.content.SharedPreferences;

/**
 * Writes a value into the feed's own config ("iflow_config"); nothing is written before the
 * feed module has its context.
 */
public final class ConfigWriter {
    private ConfigWriter() {
    }

    public static void put(String key, String value) {
        SharedPreferences prefs = PrefsProvider.getPreferences("iflow_config");
        if (prefs != null && key != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
