package de;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Text helpers of the share screens, and whether a package is installed.
 */
public final class TextStyler {
    private TextStyler() {
    }

    public static void setText(Context context, int stringId, TextView view) {
        view.setText(context.getResources().getString(stringId));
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
