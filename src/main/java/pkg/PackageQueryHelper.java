package pkg;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Looks up installed packages.
 */
public final class PackageQueryHelper {
    private PackageQueryHelper() {
    }

    /** The package's info with the PackageManager flags, null when it is not installed. */
    public static PackageInfo getPackageInfo(int flags, String packageName) {
        try {
            return ContextHolder.appContext.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
