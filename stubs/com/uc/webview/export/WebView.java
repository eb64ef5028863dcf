// Stand-in for the web SDK's com.uc.webview.export.WebView, handed on to android.webkit.WebView. Its core
// view is the view itself.
package com.uc.webview.export;

import android.content.Context;
import android.view.View;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public View getCoreView() {
        return this;
    }

    /** Carries the web view a new window is shown in. */
    public class WebViewTransport {
        private WebView mWebView;

        public synchronized void setWebView(WebView webView) {
            mWebView = webView;
        }

        public synchronized WebView getWebView() {
            return mWebView;
        }
    }
}
