package h30;

import android.provider.Settings;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Identity of this device.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The system's id of this device and app signer (ANDROID_ID), or null where it gives none. */
    public static String getDeviceId() {
        return Settings.Secure.getString(ContextHolder.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
