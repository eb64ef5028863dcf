package de;

import android.content.pm.PackageManager;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Text and package helpers.
 */
public final class TextStyler {
    private TextStyler() {
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            ContextHolder.appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
