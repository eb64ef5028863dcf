// Stand-in for the web SDK's com.uc.webview.browser.BrowserWebView: the browser's web view, here the
// export.WebView over android.webkit.WebView.
package com.uc.webview.browser;

import android.content.Context;

import com.uc.webview.export.WebView;

public class BrowserWebView extends WebView {
    public BrowserWebView(Context context) {
        super(context);
    }
}
