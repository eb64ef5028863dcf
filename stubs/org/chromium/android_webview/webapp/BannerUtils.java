// Stand-in for the web engine's org.chromium.android_webview.webapp.BannerUtils: counts built banners.
package org.chromium.android_webview.webapp;

public final class BannerUtils {
    private static int sCreated;

    private BannerUtils() {
    }

    public static void onBannerCreated() {
        WebappStatsLogger.CountStatsLog(2, ++sCreated);
    }
}
