package statsdk;

import android.util.Log;
import android.app.Application;
import android.content.pm.PackageInfo;

import appinit.StatsSdkConfig;
import logcenter.LogCenter;

/**
 * The statistics SDK: every event gets the app's name and version before it goes on.
 */
public final class StatsSdk {
    private static volatile StatsSdkConfig sConfig;

    private StatsSdk() {
    }

    public static void init(Application application, final StatsSdkConfig config) {
        if (sConfig != null) {
            return;
        }
        sConfig = config;
        String version = "";
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            version = String.valueOf(info.versionName);
        } catch (Exception ignored) {
        }
        final String appVersion = version;
        Log.i("StatsSdk", "statistics for " + config.appName + " " + appVersion);
        LogCenter.get().addFilter(event -> {
            event.put("app", config.appName);
            event.put("ver", appVersion);
            return true;
        });
    }
}
