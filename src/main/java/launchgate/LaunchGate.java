package launchgate;

import android.util.Log;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Process;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Decides once per process whether the app starts at all: not in an isolated process, and only
 * when the package manager knows the app and its APK is present.
 */
public final class LaunchGate {
    public static final AtomicReference<Boolean> cachedResult = new AtomicReference<>();

    private LaunchGate() {
    }

    public static boolean evaluate(Application application) {
        boolean allowed = !Process.isIsolated() && isInstalled(application);
        Log.i("LaunchGate", allowed ? "start allowed" : "start refused");
        return allowed;
    }

    private static boolean isInstalled(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), 0);
            return info.sourceDir != null && new File(info.sourceDir).exists();
        } catch (Exception e) {
            return false;
        }
    }
}
