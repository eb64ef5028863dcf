package device;

import android.app.ActivityManager;
import android.content.Context;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * How capable the device is, from 0 to 3, by memory and processor count.
 */
public final class DeviceLevel {
    private DeviceLevel() {
    }

    public static int getLevel() {
        ActivityManager am = (ActivityManager) ContextHolder.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        long gib = info.totalMem / (1024L * 1024 * 1024);
        int cpus = Runtime.getRuntime().availableProcessors();
        if (gib >= 6 && cpus >= 8) {
            return 3;
        }
        if (gib >= 3 && cpus >= 4) {
            return 2;
        }
        return gib >= 2 ? 1 : 0;
    }
}
