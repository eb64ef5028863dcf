package quicksetting;

import android.app.Activity;

import java.util.HashMap;

import stats.StatEvent;
import stats.StatReporter;

/**
 * How the quick access settings were opened (which notification or screen, "_qsf"; "_qas" when
 * they were shown), sent as one stat when the screen is left.
 */
public final class SettingLauncher {
    private static final SettingLauncher sInstance = new SettingLauncher();
    private final HashMap<String, String> params = new HashMap<>();

    public static SettingLauncher getInstance() {
        return sInstance;
    }

    public void handleLaunch(Activity activity, int from) {
        params.put("_qsf", String.valueOf(from));
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void release() {
        if (params.isEmpty()) {
            return;
        }
        StatReporter.record("nbusi", new StatEvent().putAll(params).put("ev_ct", "quick_access"));
        params.clear();
    }
}
