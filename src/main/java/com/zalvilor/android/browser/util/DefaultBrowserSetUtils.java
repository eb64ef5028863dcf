package com.zalvilor.android.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * Which app opens web links by default.
 */
public class DefaultBrowserSetUtils {

    private static Intent webLink() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
    }

    /** True when this app can open web links, so the user can make it the default browser. */
    public static boolean canSetDefaultBrowser(Context context) {
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(webLink(), 0)) {
            if (context.getPackageName().equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * What opens a web link without asking: the default browser, or the system's chooser (package
     * "android") when there is no default.
     */
    public static ResolveInfo getDefaultBrowserInfo(Activity activity) {
        return activity.getPackageManager().resolveActivity(webLink(), PackageManager.MATCH_DEFAULT_ONLY);
    }
}
