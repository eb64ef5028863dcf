package gg0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import support.JsTagDecoder;

/**
 * Device and app facts sent with stat uploads.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The Android id, or null without a context. */
    public static String getDeviceId() {
        Context context = JsTagDecoder.context;
        return context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The host app's version code, or 0 when unknown. */
    public static int getVersionCode() {
        Context context = JsTagDecoder.context;
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
