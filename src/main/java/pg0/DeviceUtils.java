package pg0;

import android.app.ActivityManager;
import android.content.Context;

import support.JsTagDecoder;

/**
 * Device memory facts.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Total memory in bytes, or 0 when unknown. */
    public static long getMemorySize() {
        Context context = JsTagDecoder.context;
        if (context == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }
}
