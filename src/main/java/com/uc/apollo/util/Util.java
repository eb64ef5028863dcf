package com.uc.apollo.util;

import android.content.res.Resources;

import java.util.Locale;

/**
 * Display and formatting helpers of the media player, from the system's display metrics.
 */
public final class Util {
    private Util() {
    }

    public static int dip2px(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int displayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int displayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The system's status bar height, or 25dp where the system names none. */
    public static int statusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : dip2px(25);
    }

    /** A time in milliseconds as h:mm:ss.SSS; a negative time is "-1". */
    public static String timeFormat(int millis) {
        if (millis < 0) return "-1";
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d:%02d.%03d",
                seconds / 3600, seconds / 60 % 60, seconds % 60, millis % 1000);
    }
}
