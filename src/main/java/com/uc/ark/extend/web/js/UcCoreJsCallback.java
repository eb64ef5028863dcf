/*
 * Receives request calls from pages in either WebView kind, since its methods carry both the
 * Android and the UC WebView JavascriptInterface annotations. Each call is passed to the
 * subclass's request method on a Runnable posted through EventDispatcher with the value 2, and
 * null is returned at once. Subclasses must implement UcJsCallback for the cast in each Runnable.
 */
package com.uc.ark.extend.web.js;

import android.webkit.JavascriptInterface;

import com.uc.annotation.Invoker;

import jsbridge.JsCallback;
import jsbridge.UcJsCallback;

import dispatch.EventDispatcher;

public abstract class UcCoreJsCallback implements JsCallback {

    @Invoker
    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    public String startRequest(final String reqId) {
        // A request with no arguments is passed on with an empty array rather than null.
        EventDispatcher.post(2, new Runnable() {
            @Override
            public void run() {
                ((UcJsCallback) UcCoreJsCallback.this).request(reqId, new String[]{});
            }
        });
        return null;
    }

    @Invoker
    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    public String startRequest(final String reqId, final String[] args) {
        EventDispatcher.post(2, new Runnable() {
            @Override
            public void run() {
                ((UcJsCallback) UcCoreJsCallback.this).request(reqId, args);
            }
        });
        return null;
    }

    /**
     * Only the UC WebView annotation is present here, and the method posts nothing.
     */
    @Invoker
    @com.uc.webview.export.JavascriptInterface
    public String startRequest(final String reqId, final String[] args, String type) {
        return null;
    }
}
