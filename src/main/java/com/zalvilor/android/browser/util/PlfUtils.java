package com.zalvilor.android.browser.util;

import android.content.Context;

/**
 * Product feature flags and defaults, read by name from the app's bool and string resources; a
 * flag the build does not define reads as false, a string as null.
 */
public class PlfUtils {

    public static boolean getBoolean(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "bool", context.getPackageName());
        return id != 0 && context.getResources().getBoolean(id);
    }

    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : null;
    }
}
