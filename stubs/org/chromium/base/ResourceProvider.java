// Stand-in for the web engine's org.chromium.base.ResourceProvider, which reads the engine's localized
// strings by number. The stand-in finds the number's name in UCStringResources and reads the app string
// resource of that name in lower case (e.g. 0x8117 -> IDS_UC_WEB_APP_NAME -> R.string.ids_uc_web_app_name).
package org.chromium.base;

import android.content.Context;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

public final class ResourceProvider {
    private static final ResourceProvider sInstance = new ResourceProvider();
    private SparseArray<String> mNames;

    public static ResourceProvider getInstance() {
        return sInstance;
    }

    private synchronized String nameOf(int id) {
        if (mNames == null) {
            mNames = new SparseArray<>();
            for (Field f : UCStringResources.class.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                    try {
                        mNames.put(f.getInt(null), f.getName());
                    } catch (IllegalAccessException e) {
                        // not readable: skipped
                    }
                }
            }
        }
        return mNames.get(id);
    }

    /** Returns "" when the number or its string is unknown. */
    public String getLocalizedString(int id) {
        Context context = ContextUtils.getApplicationContext();
        String name = nameOf(id);
        if (context == null || name == null) return "";
        int resId = context.getResources().getIdentifier(
                name.toLowerCase(Locale.ROOT), "string", context.getPackageName());
        return resId == 0 ? "" : context.getString(resId);
    }

    public int getDefaultDialogTheme() {
        return android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
    }
}
