package sysutil;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Looks up installed packages.
 */
public final class PackageQuery {
    private static final PackageQuery sInstance = new PackageQuery();

    public static PackageQuery getInstance() {
        return sInstance;
    }

    /** Null when the package is not installed. */
    public PackageInfo getPackageInfo(String packageName) {
        try {
            return ContextHolder.appContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
