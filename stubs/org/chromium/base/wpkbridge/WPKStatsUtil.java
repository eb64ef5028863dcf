// Stand-in for the web engine's org.chromium.base.wpkbridge.WPKStatsUtil, whose native side takes the WPK
// configuration. Without the native library the stand-in keeps the last configuration.
package org.chromium.base.wpkbridge;

public final class WPKStatsUtil {
    private static String sConfig;

    private WPKStatsUtil() {
    }

    public static void nativeOnConfigChanged(String config) {
        sConfig = config;
    }

    public static String getConfig() {
        return sConfig;
    }
}
