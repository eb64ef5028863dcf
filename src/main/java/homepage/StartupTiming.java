package homepage;

import android.app.ActivityManager;
import android.content.Context;

import com.uc.framework.uac.impl.UacTaskFactory;

/**
 * Timing and state of the feed's start on the home page, for the start-up statistics.
 */
public final class StartupTiming {
    /** When the feed's preload started (uptime), 0 before it starts. */
    public static long preloadStartTime;
    /** How long the home page waited for the preload, -1 until known. */
    public static long preloadWaitTime = -1;
    public static boolean udIv;
    public static boolean ifHd;
    public static boolean ifIm;

    private StartupTiming() {
    }

    public static boolean isLowMemory() {
        Context context = UacTaskFactory.appContext;
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }
}
