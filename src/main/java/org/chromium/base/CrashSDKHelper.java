/*
 * Forwards key/value header entries to the crash reporting API through reflection. The first call
 * resolves the singleton and its addHeaderInfo(String, String) method, and both are cached in
 * static fields. A null key or value, a failed lookup, or an exception during invocation each
 * result in nothing being added.
 */
package org.chromium.base;

import com.uc.crashsdk.export.CrashApi;

import java.lang.reflect.Method;

public final class CrashSDKHelper {
    private static String TAG = "CrashSDKHelper";
    private static boolean sHasReflected = false;
    private static Object sCrashApi = null;
    private static Method sAddHeaderInfoMethod = null;

    public static void addHeaderInfo(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        ensureReflection();
        if (sCrashApi == null || sAddHeaderInfoMethod == null) {
            return;
        }
        try {
            sAddHeaderInfoMethod.invoke(sCrashApi, key, value);
        } catch (Exception e) {
        }
    }

    private static void ensureReflection() {
        // The flag is set even after a failure, so the lookup runs only once and later calls
        // return silently.
        if (sHasReflected == true) {
            return;
        }
        try {
            Method getInstanceMethod = CrashApi.class.getDeclaredMethod("getInstance");
            if (getInstanceMethod != null) {
                getInstanceMethod.setAccessible(true);
                sCrashApi = getInstanceMethod.invoke(null);
                Class[] paramClassArray = new Class[2];
                paramClassArray[0] = String.class;
                paramClassArray[1] = String.class;
                sAddHeaderInfoMethod = CrashApi.class.getDeclaredMethod("addHeaderInfo", paramClassArray);
                if (sAddHeaderInfoMethod != null) {
                    sAddHeaderInfoMethod.setAccessible(true);
                }
            }
        } catch (Exception e) {
        }
        sHasReflected = true;
    }
}
