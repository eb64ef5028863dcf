package appstatus;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Why the process started: for the user (it is in the foreground) or for another app's intent.
 */
public final class StartReason {
    /** Set when the launcher activity is started by another app's VIEW intent. */
    public static volatile boolean externalLaunch;

    private StartReason() {
    }

    public static boolean isUserLaunch(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isExternalLaunch(Context context) {
        return externalLaunch;
    }
}
