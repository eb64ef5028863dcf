package com.zalvilor.android.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The browser's settings, kept in the default shared preferences under the keys that the
 * settings screens use.
 */
public class BrowserSettings {

    public static final String PREF_AD_BLOCK = "ad_block";
    public static final String PREF_SAFE_BROWSING = "safe_browsing";
    public static final String PREF_NO_IMAGE_MODE = "no_image_mode";

    private static BrowserSettings instance;

    private final Context context;
    private final SharedPreferences prefs;

    private BrowserSettings(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized BrowserSettings getInstance() {
        if (instance == null) {
            instance = new BrowserSettings(Browser.getContext());
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    public boolean isAdBlockEnabled() {
        return prefs.getBoolean(PREF_AD_BLOCK, false);
    }

    public void setAdBlockEnabled(boolean enabled) {
        prefs.edit().putBoolean(PREF_AD_BLOCK, enabled).apply();
    }

    public boolean isSafeBrowsingEnabled() {
        return prefs.getBoolean(PREF_SAFE_BROWSING, false);
    }

    /** No-image mode: pages are shown without loading their images. */
    public boolean isNoImageMode() {
        return prefs.getBoolean(PREF_NO_IMAGE_MODE, false);
    }
}
