package k4;

import android.content.pm.PackageManager;

import com.uc.framework.uac.impl.ContextHolder;

import j40.PermissionType;

/**
 * What the app's process is allowed to do.
 */
public final class ProcessChecker {
    private ProcessChecker() {
    }

    /** Whether every permission of the type is granted. */
    public static boolean hasPermission(PermissionType type) {
        for (String permission : type.permissions) {
            if (ContextHolder.appContext.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
