package com.welvotro.sdk.utils;

import android.content.Context;

/**
 * Host app facts, read once and kept; versionCode holds Integer.MIN_VALUE until read.
 */
public final class AppInfoHelper {
    public static String versionName;
    public static int versionCode = Integer.MIN_VALUE;

    private AppInfoHelper() {
    }

    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : "";
    }
}
