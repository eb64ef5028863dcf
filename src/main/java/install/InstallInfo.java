package install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.uc.framework.uac.impl.ContextHolder;

import installkeys.InstallKeys;

/**
 * Facts about the app's installation (see InstallKeys).
 */
public final class InstallInfo {
    private static final InstallInfo sInstance = new InstallInfo();

    private InstallInfo() {
    }

    public static InstallInfo getInstance() {
        return sInstance;
    }

    /** The value of key, "" when it is unknown. */
    public String getValue(String key) {
        if (!InstallKeys.initKey.equals(key)) {
            return "";
        }
        Context context = ContextHolder.appContext;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime ? "1" : "0";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when this is the app's first install, not an update. */
    public boolean isNewInstall() {
        return "1".equals(getValue(InstallKeys.initKey));
    }
}
