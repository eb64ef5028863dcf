package bk;

import android.os.SystemClock;

import com.uc.ark.base.setting.ArkSettingFlags;

/**
 * Guards the feed's tap handlers against a burst of taps: a tap that follows the last one
 * within the interval counts as a repeat; one in the same millisecond, which only a reset clock
 * gives, does not.
 */
public final class IdParser {
    private static final long FAST_CLICK_INTERVAL = 500L;
    private static long sLastClickTime;

    private IdParser() {
    }

    /** True when this tap comes too soon after the previous one; the time of this tap is kept. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - sLastClickTime;
        boolean fast = sLastClickTime != 0 && elapsed > 0 && elapsed < FAST_CLICK_INTERVAL;
        sLastClickTime = now;
        return fast;
    }

    /** Whether an article read aloud keeps playing after its reader page goes; off unless set. */
    public static boolean isEnabled() {
        return ArkSettingFlags.getBoolean("background_play", false);
    }
}
