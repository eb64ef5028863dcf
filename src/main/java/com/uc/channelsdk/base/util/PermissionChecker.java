/*
 * Answers once per process whether READ_PHONE_STATE is granted, calling the context's
 * checkSelfPermission by reflection and caching the answer in static fields that every later call
 * returns directly.
 */
package com.uc.channelsdk.base.util;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public class PermissionChecker {
    public static boolean checked;
    public static Method checkSelfPermissionMethod = null;
    public static boolean granted;
    public static final boolean supported;

    public static boolean hasPhoneInfoPermission(Context context) {
        int i;
        if (checked) {
            return granted;
        }
        // Below the runtime-permission level the result is taken as granted (0). With a null
        // context or a reflection failure it stays -1 and is cached as denied, so a later call
        // with a valid context still returns false.
        if (!supported) {
            i = 0;
        } else {
            i = -1;
            if (context != null) {
                try {
                    if (checkSelfPermissionMethod == null) {
                        checkSelfPermissionMethod = context.getClass().getMethod("checkSelfPermission", String.class);
                        checkSelfPermissionMethod.setAccessible(true);
                    }
                    i = ((Integer) checkSelfPermissionMethod.invoke(context, "android.permission.READ_PHONE_STATE")).intValue();
                } catch (Exception e) {
                    Logger.e("ChannelSDK", "checkSelfPermission Error", e);
                }
            }
        }
        granted = i == 0;
        checked = true;
        return granted;
    }

    static {
        // Runtime permission checks apply only on API 23 and above, or the M preview.
        supported = Build.VERSION.SDK_INT >= 23 || "MNC".equals(Build.VERSION.CODENAME);
    }
}
