package com.zalvilor.android.browser;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Loads the WebView engine ahead of the first page, so opening the browser window does not wait
 * for it, and keeps its user agent for the browser's own requests.
 */
public class Preloader {

    private static boolean initialized;

    public static synchronized void initialize(Context context) {
        if (!initialized) {
            // Asking for the default user agent loads the WebView provider.
            Browser.getInstance().userAgent = WebSettings.getDefaultUserAgent(context.getApplicationContext());
            initialized = true;
        }
    }
}
