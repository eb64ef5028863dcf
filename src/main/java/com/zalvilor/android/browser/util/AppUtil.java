package com.zalvilor.android.browser.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    /** The installed version code, or 0 when the package cannot be looked up. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
