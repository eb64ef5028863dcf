/*
 * Builds a JavaScript-enabled WebView and, when a ReportInfo is given, reports page lifecycle and
 * error events for it. The constructor configures the view and its settings, removes three named
 * JavaScript interfaces and adds one load watcher. It then installs a WebViewClient and a
 * WebChromeClient that read the shared reportInfo at callback time. Each reported event carries
 * the resource id, uuid and tag from that ReportInfo. A null reportInfo turns off all reporting,
 * and the request and navigation callbacks then defer to default WebView behaviour. Script dialogs
 * and console output are swallowed in every case.
 */
package com.ucweb.union.ads.common.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ucweb.union.base.annotation.KeepAll;

import gf0.ReportInfo;

import t5.JsTagDecoder;

public final class WebViewComponent {
    public static final int DEFAULT_FLAGS = 0;

    private final ReportInfo reportInfo;

    public final TouchWebView webView;

    /**
     * Exposed to page scripts as window.resourcesLoadStateWatcher; only methods marked
     * JavascriptInterface are callable from JavaScript, and they run on a WebView background
     * thread rather than the UI thread.
     */
    @KeepAll
    public class ResourcesLoadStateWatcher {

        @JavascriptInterface
        public void onLoaded(int loaded, int total) {
            if (reportInfo != null) {
                // no event is reported here
            }
        }

    }
    
    public WebViewComponent(final ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
        webView = new TouchWebView(JsTagDecoder.appContext);

        // Clearing the cache, disk files included, together with LOAD_NO_CACHE below means pages
        // are fetched from the network instead of the cache.
        webView.clearCache(true);
        // Colour value 0 is fully transparent, so whatever lies behind the view shows until the
        // page paints.
        webView.setBackgroundColor(0);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setFadingEdgeLength(0);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 移除无用的 JavascriptInterface
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        final WebSettings webSettings = webView.getSettings();
        // Any Throwable from a setter stops the remaining settings in this block from being
        // applied, but construction still continues.
        try {
            // Together with setSupportMultipleWindows, this lets scripts ask for new windows, and
            // those requests arrive at onCreateWindow below.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setSavePassword(false);
        } catch (Throwable ignore) {}

        // Native 与 JS 交互
        webView.addJavascriptInterface(new ResourcesLoadStateWatcher(), "resourcesLoadStateWatcher");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                new StringBuilder("onLoadResource:").append(url);
                if (reportInfo != null) {
                    // no event is reported here
                }
            }

            @Override
            @Deprecated
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                new StringBuilder("shouldInterceptRequest:").append(url);
                // Returning null lets the WebView load the resource itself; with no reportInfo the
                // platform default is used instead.
                if (reportInfo != null) {
                    return null;
                }

                return super.shouldInterceptRequest(view, url);
            }

            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                new StringBuilder("shouldInterceptRequest>=21:").append(url);
                if (reportInfo != null) {
                    return null;
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                new StringBuilder("onPageStarted:").append(url);
                if (reportInfo != null) {
                    JsTagDecoder.reportEvent(
                            "started", "click", reportInfo.resId, reportInfo.uuid, reportInfo.tag, url, ""
                    );
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                new StringBuilder("onPageFinished:").append(url);
                if (reportInfo != null) {
                    JsTagDecoder.reportEvent(
                            "finished", "click", reportInfo.resId, reportInfo.uuid, reportInfo.tag, url, ""
                    );
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                new StringBuilder("shouldOverrideUrlLoading:").append(url);
                // Returning false keeps each navigation inside this WebView rather than handing it
                // to another app.
                if (reportInfo != null) {
                    return false;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (reportInfo != null) {
                    // The legacy callback passes the failing URL and the numeric error code; the
                    // newer overload below has no URL in its report.
                    JsTagDecoder.reportEvent(
                            "onReceivedError", "click", reportInfo.resId, reportInfo.uuid, reportInfo.tag, failingUrl, String.valueOf(errorCode)
                    );
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload can fire for subresource failures too, not only for the main page,
                // so one page load may report several errors.
                super.onReceivedError(view, request, error);
                if (reportInfo != null) {
                    JsTagDecoder.reportEvent(
                            "onReceivedError", "click", reportInfo.resId, reportInfo.uuid, reportInfo.tag, "", "" + error.getErrorCode()
                    );
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (reportInfo != null) {
                    // The request URL goes in the last field, where the error callbacks put the
                    // error code, and the URL field stays empty.
                    JsTagDecoder.reportEvent(
                            "onReceivedHttpError", "click", reportInfo.resId, reportInfo.uuid, reportInfo.tag, "", "" + request.getUrl()
                    );
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handler cancels the load, so a page with a certificate error is not
                // shown; the event is reported after that.
                super.onReceivedSslError(view, handler, error);
                if (reportInfo != null) {
                    JsTagDecoder.reportEvent(
                            "onReceivedSslError", "click", reportInfo.resId, reportInfo.uuid, reportInfo.tag, "", ""
                    );
                }
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message message) {
                new StringBuilder("onCreateWindow:[isDialog:").append(isDialog).append("][isUserGesture:").append(isUserGesture)
                        .append("]");

                if (reportInfo != null) {
                    // no event is reported here
                }

                // The default implementation returns false, so no new window is created even
                // though multiple windows are enabled.
                return super.onCreateWindow(view, isDialog, isUserGesture, message);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                // 全部屏蔽掉，不分发这些事件
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
                // Cancelling makes confirm() return false in the page, and returning true stops
                // the WebView from showing its own dialog.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
                // A cancelled prompt gives the page null as the prompt() result.
                result.cancel();
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                new StringBuilder("onConsoleMessage:").append(consoleMessage.message()).append(" -- From line ")
                        .append(consoleMessage.lineNumber()).append(" of ").append(consoleMessage.sourceId());
                // Returning true marks the message as handled, so the WebView does not write it to
                // the platform log.
                return true;
            }
        });
    }
    
}
