package crashguard;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * What the crash guard keeps per package: the crash-count interval in seconds, the time of the
 * last crash and of the one before it. The safe mode manager writes it on every crash.
 */
public final class CrashGuardPrefs {
    private static CrashGuardPrefs sInstance;
    private final SharedPreferences prefs;

    private CrashGuardPrefs(Context context) {
        prefs = context.getSharedPreferences("crash_guard", Context.MODE_PRIVATE);
    }

    /** Null until the application context is known. */
    public static synchronized CrashGuardPrefs getInstance() {
        if (sInstance == null && ContextHolder.appContext != null) {
            sInstance = new CrashGuardPrefs(ContextHolder.appContext);
        }
        return sInstance;
    }

    public int getIntervalSeconds(String packageName) {
        return prefs.getInt("interval_" + packageName, 0);
    }

    public void setIntervalSeconds(String packageName, int seconds) {
        prefs.edit().putInt("interval_" + packageName, seconds).commit();
    }

    /** The time of the newest crash. */
    public long getCrashTime(String packageName) {
        return prefs.getLong("crash_" + packageName, 0L);
    }

    /** The time of the crash before the newest one, 0 if there was none. */
    public long getLastCrashTime(String packageName) {
        return prefs.getLong("last_crash_" + packageName, 0L);
    }

    public void recordCrash(String packageName, long time) {
        prefs.edit().putLong("last_crash_" + packageName, getCrashTime(packageName))
                .putLong("crash_" + packageName, time).commit();
    }
}
