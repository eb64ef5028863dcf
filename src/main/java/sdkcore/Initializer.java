package sdkcore;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import logger.Logger2;

/**
 * The SDK's one-time start: reads the host app's version code, which decides whether this run is
 * a fresh install or an upgrade.
 */
public final class Initializer {
    private Initializer() {
    }

    public static void init(Application application) {
        try {
            VersionUtils.versionCode = PackageInfoCompat.getLongVersionCode(
                    application.getPackageManager().getPackageInfo(application.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.debug("own package not found", e);
        }
    }
}
