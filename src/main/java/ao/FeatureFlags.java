package ao;

import android.os.Build;

/**
 * What this device supports.
 */
public final class FeatureFlags {
    /** The status bar takes a colour and dark icons from Android 6 on. */
    public static boolean isTintEnabled() {
        return Build.VERSION.SDK_INT >= 23;
    }
}
