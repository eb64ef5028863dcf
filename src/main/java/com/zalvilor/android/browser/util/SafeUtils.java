/*
 * Decides whether two one-time tips should appear and records when each has been shown, keeping a
 * boolean flag per tip in the preferences file handled by SharedPreferencesUtils.
 */
package com.zalvilor.android.browser.util;

import android.content.Context;

import com.zalvilor.android.browser.BrowserSettings;

public class SafeUtils {

    private final static String SAFE_TIP_SHOWED_KEY = "Safe_tip_showed";
    private final static String NOIMG_TIP_SHOWED_KEY = "NoImg_tip_showed";

    public static void setSafeTipShowed(boolean showed) {
        SharedPreferencesUtils.saveBoolean(SAFE_TIP_SHOWED_KEY, showed);
    }

    /**
     * True only while safe browsing is off and the shown flag is unset; a missing flag reads as
     * false, so a fresh install counts as never shown.
     */
    public static boolean shouldShowSafeTip(Context context) {
        boolean notOnline = !BrowserSettings.getInstance().isSafeBrowsingEnabled();
        boolean neverSafeTipShowed =  !SharedPreferencesUtils.getBoolean3(SAFE_TIP_SHOWED_KEY, false);
        return notOnline && neverSafeTipShowed;
    }

    public static void setNoImgTipShowed(boolean showed) {
        SharedPreferencesUtils.saveBoolean(NOIMG_TIP_SHOWED_KEY, showed);
    }

    /**
     * Needs no-image mode on, the tip not yet recorded, and NetworkUtils not reporting a fast
     * network.
     */
    public static boolean shouldShowNoImgTip(Context context) {
        boolean notLoadImage = BrowserSettings.getInstance().isNoImageMode();
        boolean neverShowed =  !SharedPreferencesUtils.getBoolean3(NOIMG_TIP_SHOWED_KEY, false);
        boolean isFastNetwork = NetworkUtils.isFastNetwork();
        return notLoadImage && neverShowed && !isFastNetwork;
    }
}
