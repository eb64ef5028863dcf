package com.uc.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page loaded in an off-screen core web view for a while, e.g. to let it register a service worker.
 * The page gets a script interface, and js (if any) runs once the page has loaded.
 */
public class PendingLoad {
    private final CoreWebView webView;
    private final String url;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public PendingLoad(Context context, String url, final String js, Object scriptInterface, String interfaceName) {
        this.url = url;
        webView = new CoreWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(scriptInterface, interfaceName);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                if (js != null) {
                    view.evaluateJavascript(js, null);
                }
            }
        });
    }

    public void start() {
        webView.loadUrl(url);
    }

    public void destroy() {
        webView.stopLoading();
        webView.destroy();
    }
}
