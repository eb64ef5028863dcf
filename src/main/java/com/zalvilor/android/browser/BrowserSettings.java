package com.zalvilor.android.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;

import com.zalvilor.android.browser.search.SearchEngines;
import com.zalvilor.android.browser.util.FileUtils;
import com.zalvilor.android.browser.util.TelephonyManagerUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The browser's settings, kept in the default shared preferences under the keys that the
 * settings screens use.
 */
public class BrowserSettings {

    public static final String PREF_HOMEPAGE = "homepage";
    public static final String PREF_DOWNLOAD_PATH = "download_path";
    public static final String PREF_AD_BLOCK = "ad_block";
    public static final String PREF_SAFE_BROWSING = "safe_browsing";
    public static final String PREF_NO_IMAGE_MODE = "no_image_mode";
    /** Raw position of the text-size slider, 0 to 16; see getAdjustedFontSize. */
    public static final String PREF_MIN_FONT_SIZE = "min_font_size";
    public static final String PREF_SEARCH_ENGINE = "search_engine";
    public static final String PREF_USER_AGENT = "user_agent";
    public static final String PREF_NIGHT_MODE = "night_mode";
    public static final String PREF_FULLSCREEN = "fullscreen";
    public static final String PREF_FLOAT_BUTTON = "float_button";
    /** The kinds of data the last clearing took: cache, history, cookies, form_data. */
    public static final String PREF_CLEAR_DATA = "privacy_clear_data";
    private static final int MIN_FONT_SIZE_OFFSET = 5;

    private static BrowserSettings instance;

    private final Context context;
    private final SharedPreferences prefs;
    /** A tap on the float button left fullscreen; the next touch on the page goes back into it. */
    private boolean fullscreenPending;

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

    /**
     * The carrier's home page where the device's operator has one, else the browser's own
     * native home page.
     */
    public static String getDefaultHomePage(Context context) {
        String carrier = TelephonyManagerUtil.getCarrierHomepageFromProps(context);
        if (TextUtils.isEmpty(carrier)) {
            carrier = TelephonyManagerUtil.getCarrierHomepageByMnc(context);
        }
        if (TextUtils.isEmpty(carrier)) {
            carrier = TelephonyManagerUtil.getCarrierHomepageBySim(context);
        }
        return TextUtils.isEmpty(carrier) ? Controller.NATIVE_HOME_PAGE : carrier;
    }

    public String getHomePage() {
        return prefs.getString(PREF_HOMEPAGE, getDefaultHomePage(context));
    }

    public void setHomePage(String url) {
        prefs.edit().putString(PREF_HOMEPAGE, url).apply();
    }

    public String getDownloadPath() {
        return prefs.getString(PREF_DOWNLOAD_PATH, FileUtils.getDefaultDownloadPath());
    }

    public void setDownloadPath(String path) {
        prefs.edit().putString(PREF_DOWNLOAD_PATH, path).apply();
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

    public void setNoImageMode(boolean noImageMode) {
        prefs.edit().putBoolean(PREF_NO_IMAGE_MODE, noImageMode).apply();
    }

    /** The chosen search engine's name, or the first engine the build offers. */
    public String getSearchEngineName() {
        return prefs.getString(PREF_SEARCH_ENGINE, SearchEngines.getDefaultEngineName(context));
    }

    /** Position in the user agent list: 0 is the browser's own. The list stores it as text. */
    public int getUserAgent() {
        return Integer.parseInt(prefs.getString(PREF_USER_AGENT, "0"));
    }

    public boolean isNightMode() {
        return prefs.getBoolean(PREF_NIGHT_MODE, false);
    }

    public boolean isFullScreen() {
        return prefs.getBoolean(PREF_FULLSCREEN, false);
    }

    public void setFullScreen(boolean fullscreen) {
        prefs.edit().putBoolean(PREF_FULLSCREEN, fullscreen).apply();
    }

    public boolean isFullscreenPending() {
        return fullscreenPending;
    }

    public void setFullscreenPending(boolean pending) {
        fullscreenPending = pending;
    }

    /** The float button that leaves fullscreen; on unless the user turned it off. */
    public boolean isFloatButtonEnabled() {
        return prefs.getBoolean(PREF_FLOAT_BUTTON, true);
    }

    /** Back to the defaults: every stored setting goes. */
    public void resetDefaultPreferences() {
        prefs.edit().clear().apply();
        fullscreenPending = false;
    }

    public Set<String> getClearDataOptions() {
        return prefs.getStringSet(PREF_CLEAR_DATA, new HashSet<String>());
    }

    /** Clears the kinds of data named, and remembers the choice for next time. */
    public void clearData(Set<String> options) {
        prefs.edit().putStringSet(PREF_CLEAR_DATA, new HashSet<String>(options)).apply();
        if (options.contains("cache")) {
            WebStorage.getInstance().deleteAllData();
            deleteContents(context.getCacheDir());
        }
        if (options.contains("history")) {
            DatabaseManager.getInstance().clearHistory();
        }
        if (options.contains("cookies")) {
            CookieManager.getInstance().removeAllCookies(null);
        }
        if (options.contains("form_data")) {
            WebViewDatabase.getInstance(context).clearFormData();
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                file.delete();
            }
        }
    }

    /**
     * Font size for a slider position: position 0 gives 1pt, every later position starts at
     * MIN_FONT_SIZE_OFFSET + 1, so 1 gives 6pt and 16 gives 21pt.
     */
    public static int getAdjustedFontSize(int progress) {
        return progress == 0 ? 1 : progress + MIN_FONT_SIZE_OFFSET;
    }

    public int getMinimumFontSize() {
        return getAdjustedFontSize(prefs.getInt(PREF_MIN_FONT_SIZE, 0));
    }
}
