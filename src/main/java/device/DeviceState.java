package device;

import android.content.Context;
import android.os.PowerManager;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Whether the device is in use: its screen is on.
 */
public final class DeviceState {
    private DeviceState() {
    }

    public static boolean isEnabled() {
        PowerManager power = (PowerManager) ContextHolder.appContext.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isInteractive();
    }
}
