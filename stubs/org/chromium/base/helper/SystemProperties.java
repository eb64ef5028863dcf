// Stand-in for the web engine's org.chromium.base.helper.SystemProperties: reads android.os.SystemProperties.
package org.chromium.base.helper;

import java.lang.reflect.Method;

public final class SystemProperties {
    private SystemProperties() {
    }

    public static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            return "";
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        String value = get(key);
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) return true;
        if ("0".equals(value) || "false".equalsIgnoreCase(value)) return false;
        return def;
    }

    public static int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
