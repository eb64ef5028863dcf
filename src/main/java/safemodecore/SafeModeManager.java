package safemodecore;

import android.util.Log;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import crashguard.CrashGuardPrefs;
import safemodeconfig.SafeModeConfig;

/**
 * Stops crash loops. Every crash is counted; when a start finds maxCrashes crashes within
 * interval seconds, it runs the listener's recovery at the next level (0, 1, 2) and reports that
 * level through getRecoveryLevel. When even the last level did not help, the process stays in
 * safe mode: the app then starts nothing until a start finds no such run of crashes.
 */
public final class SafeModeManager {
    public static final int MAX_LEVEL = 2;
    private static volatile SafeModeManager sInstance;
    private final Application application;
    private final SafeModeConfig config;
    private final SharedPreferences prefs;
    private boolean inSafeMode;
    private int recoveryLevel = -1;

    public SafeModeManager(Application application, Map<String, SafeModeConfig> configs) {
        this.application = application;
        SafeModeConfig own = configs.get(application.getPackageName());
        this.config = own != null ? own : new SafeModeConfig();
        this.prefs = application.getSharedPreferences("safe_mode", Context.MODE_PRIVATE);
    }

    public static SafeModeManager setInstance(SafeModeManager manager) {
        sInstance = manager;
        return manager;
    }

    public static SafeModeManager getInstance() {
        return sInstance;
    }

    private int intervalSeconds() {
        return config.interval != null ? config.interval : 20;
    }

    private boolean inWindow(long now) {
        return (config.startTime == 0L || now >= config.startTime) && (config.endTime == 0L || now <= config.endTime);
    }

    public synchronized void start() {
        String packageName = application.getPackageName();
        CrashGuardPrefs guard = CrashGuardPrefs.getInstance();
        if (guard != null) {
            guard.setIntervalSeconds(packageName, intervalSeconds());
        }
        long now = System.currentTimeMillis();
        int crashes = prefs.getInt("crash_count", 0);
        long first = prefs.getLong("first_crash_time", 0L);
        int max = config.maxCrashes != null ? config.maxCrashes : 3;
        boolean crashLoop = crashes >= max && now - first <= intervalSeconds() * 1000L;
        if (!crashLoop || !inWindow(now)) {
            prefs.edit().putInt("level", 0).commit();
            Log.i("SafeModeManager", "started, " + crashes + " recent crashes, no recovery");
            return;
        }
        int level = prefs.getInt("level", 0);
        if (level > MAX_LEVEL) {
            inSafeMode = true;
            Log.w("SafeModeManager", "crash loop after every recovery: safe mode");
            prefs.edit().putInt("crash_count", 0).commit();
            return;
        }
        if (config.listener != null) {
            config.listener.onRecover(application, level);
        }
        recoveryLevel = level;
        Log.w("SafeModeManager", "crash loop: recovery level " + level);
        prefs.edit().putInt("level", level + 1).putInt("crash_count", 0).commit();
    }

    /** Counts a crash of this process; crashes further apart than the interval start a new run. */
    public synchronized void onCrash() {
        long now = System.currentTimeMillis();
        long first = prefs.getLong("first_crash_time", 0L);
        int crashes = prefs.getInt("crash_count", 0);
        if (crashes == 0 || now - first > intervalSeconds() * 1000L) {
            crashes = 0;
            first = now;
        }
        prefs.edit().putInt("crash_count", crashes + 1).putLong("first_crash_time", first).commit();
        CrashGuardPrefs guard = CrashGuardPrefs.getInstance();
        if (guard != null) {
            guard.recordCrash(application.getPackageName(), now);
        }
    }

    public synchronized boolean isInSafeMode() {
        return inSafeMode;
    }

    /** The recovery level run at this start, or -1 if none ran. */
    public synchronized int getRecoveryLevel() {
        return recoveryLevel;
    }
}
