package com.zalvilor.android.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;
import android.util.DisplayMetrics;

/**
 * Screen sizes and unit conversions.
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dip) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dip * metrics.density + 0.5f);
    }

    /** Height of the navigation bar the system reserves, 0 when the device has none. */
    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    /**
     * Width the navigation bar takes at the side of the screen, as it does in landscape on
     * phones; 0 when it sits at the bottom or there is none.
     */
    public static int getNavigationBarWidth(Context context) {
        return isLandscape(context) ? getNavigationBarHeight(context) : 0;
    }

    /** True when the device shows an on-screen navigation bar. */
    public static boolean isNavigationBarVisible(Context context) {
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && context.getResources().getBoolean(id);
    }

    private static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id != 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Lets a screen use the whole display in landscape and keeps the status bar in portrait. */
    public static void setupDisplay(Activity activity) {
        if (isLandscape(activity)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
