package com.zalvilor.android.browser;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView of a browser tab.
 */
public class BrowserWebView extends WebView {

    public BrowserWebView(Context context) {
        super(context);
    }
}
