// Stand-in for the web SDK's com.uc.webview.export.WebView, handed on to android.webkit.WebView. Its core
// view is the view itself; it has no UC extension; the SDK's chrome client is handed on as the platform's.
package com.uc.webview.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ConsoleMessage;

import com.uc.webview.export.extension.UCExtension;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public View getCoreView() {
        return this;
    }

    public UCExtension getUCExtension() {
        return null;
    }

    public void setWebChromeClient(final WebChromeClient client) {
        setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
                client.onReceivedIcon(WebView.this, icon);
            }

            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                client.onShowCustomView(view, callback::onCustomViewHidden);
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return client.onConsoleMessage(consoleMessage);
            }
        });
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
