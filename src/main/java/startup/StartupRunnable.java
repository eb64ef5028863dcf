package startup;

import android.content.SharedPreferences;

import registry.Registry;
import settings.SdkSettings;

/**
 * Counts the SDK's starts and keeps the time of the last one.
 */
public class StartupRunnable implements Runnable {
    private final int mKind;

    public StartupRunnable(int kind) {
        mKind = kind;
    }

    @Override
    public void run() {
        SharedPreferences prefs = Registry.get(SdkSettings.class).getPreferences();
        prefs.edit().putInt("start_count", prefs.getInt("start_count", 0) + 1)
                .putLong("last_start", System.currentTimeMillis())
                .putInt("start_kind", mKind)
                .apply();
    }
}
