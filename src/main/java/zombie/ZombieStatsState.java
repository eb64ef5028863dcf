package zombie;

import android.content.Context;
import android.os.PowerManager;

import prefs.SharedPrefs;

/**
 * The daily "zombie user" statistic: its switch, as kept in preferences, and the wake lock held
 * while it is sent.
 */
public final class ZombieStatsState {
    public static boolean statsSwitch = true;
    public static PowerManager.WakeLock wakeLock;

    private ZombieStatsState() {
    }

    /** The switch as stored (on until the main process turns it off). */
    public static boolean isEnabled(Context context) {
        statsSwitch = SharedPrefs.getBoolean(context, "C3B04F95A17E80D9813EEE0D6456E74A", "20f81946533a9e02c72e9e32d2f35007", true);
        return statsSwitch;
    }

    /** Lets the device sleep again once the statistic is handed on. */
    public static void releaseWakeLock() {
        PowerManager.WakeLock lock = wakeLock;
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
