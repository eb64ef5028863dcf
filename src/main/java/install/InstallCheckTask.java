package install;

import android.app.Activity;
import android.content.pm.PackageInfo;

import stats.StatEvent;
import stats.StatReporter;
import sysutil.PackageQuery;

/**
 * Install checks, chosen by type. 4: records which version of the companion package is
 * installed beside the browser.
 */
public class InstallCheckTask implements Runnable {
    private final int type;
    private final Activity activity;

    public InstallCheckTask(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (type != 4) {
            return;
        }
        PackageInfo info = PackageQuery.getInstance().getPackageInfo("com.uc.inner.hy");
        if (info != null) {
            StatReporter.record("nbusi", new StatEvent().put("ev_ac", "companion").put("ver", String.valueOf(info.versionCode)));
        }
    }
}
