package ta;

import android.graphics.Color;
import android.os.Build;

/**
 * What the device offers for dark status bar icons.
 */
public final class StatusBarHelper {
    /** The window has a vendor call for extra flags, one of which darkens the icons. */
    public static final int SUPPORT_VENDOR_FLAGS = 6;
    /** The standard light-status-bar flag works (Android 6 on). */
    public static final int SUPPORT_LIGHT_FLAG = 9;

    /** The build string of the vendor system, "" until read. */
    public static String romVersion = "";

    private static Boolean vendorFlags;

    public static boolean checkSupport(int type) {
        if (type == SUPPORT_LIGHT_FLAG) {
            return Build.VERSION.SDK_INT >= 23;
        }
        if (type != SUPPORT_VENDOR_FLAGS) {
            return false;
        }
        if (vendorFlags == null) {
            try {
                Class.forName("com.android.internal.policy.PhoneWindow").getMethod("setExtraFlags", int.class, int.class);
                vendorFlags = true;
            } catch (Exception e) {
                vendorFlags = false;
            }
        }
        return vendorFlags;
    }

    /** Light enough for dark icons: luminance above one half. */
    public static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
