package compat;

import android.os.Build;

/**
 * Whether the device's Android version is at least a given API level.
 */
public final class VersionChecker {
    private VersionChecker() {
    }

    public static boolean isAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
