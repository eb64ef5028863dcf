// Stand-in for the web engine's org.chromium.android_webview.webapp.WebappStatsLogger: web-app events go to
// the core's counters (webapp_url_<type>, webapp_count_<type>).
package org.chromium.android_webview.webapp;

import com.uc.core.stat.StatsUtil;

public final class WebappStatsLogger {
    private static final WebappStatsLogger sInstance = new WebappStatsLogger();

    public static WebappStatsLogger getInstance() {
        return sInstance;
    }

    public static void URLStatsLog(int type, String url) {
        StatsUtil.addCount("webapp_url_" + type, 1);
    }

    public static void CountStatsLog(int type, int count) {
        StatsUtil.addCount("webapp_count_" + type, count);
    }
}
