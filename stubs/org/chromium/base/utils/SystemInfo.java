// Stand-in for the web engine's org.chromium.base.utils.SystemInfo: device facts the engine reads once.
package org.chromium.base.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class SystemInfo {
    private static long sTotalMemory;
    private static float sDensity;

    private SystemInfo() {
    }

    public static void setup(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        sTotalMemory = info.totalMem;
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    public static long getTotalMemory() {
        return sTotalMemory;
    }

    public static float getDensity() {
        return sDensity;
    }
}
