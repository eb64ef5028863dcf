package dexloader;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import dexcallback.LoadDexesCallback;

/**
 * State of the secondary dexes on VMs that do not load them by themselves. The dexes count as
 * loaded for this app version once the marker file "multidex/<versionCode>.done" exists; the
 * loading process writes it when it is done, and other processes wait for it.
 */
public final class MultiDexUtils {
    public static volatile LoadDexesCallback callback;
    public static volatile boolean loadingDexes;

    private MultiDexUtils() {
    }

    public static final class InstallState {
        public static volatile boolean installed;

        private InstallState() {
        }
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    private static File marker(Context context) {
        long version = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.getLongVersionCode();
        } catch (Exception ignored) {
        }
        return new File(new File(context.getApplicationInfo().dataDir, "multidex"), version + ".done");
    }

    public static boolean needLoadDexes(Context context) {
        return !marker(context).exists();
    }

    public static boolean isDexesLoading(Context context) {
        return !marker(context).exists();
    }

    public static void setDexesLoading(Context context, boolean loading) {
        File marker = marker(context);
        if (loading) {
            marker.delete();
        } else {
            marker.getParentFile().mkdirs();
            try {
                marker.createNewFile();
            } catch (java.io.IOException ignored) {
            }
        }
        loadingDexes = loading;
    }

    /** Free space of the data partition, in MiB. */
    public static long getAvailableSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
