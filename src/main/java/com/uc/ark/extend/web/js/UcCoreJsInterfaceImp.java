/*
 * Exposes invoke and sdkInvoke to page scripts in both WebView kinds and forwards each call to the
 * WebWidget given at construction, which acts as the JsBridgeHandler. The handler's string result
 * goes back to the page. If no widget was given, both calls return an empty string.
 */
package com.uc.ark.extend.web.js;

import android.webkit.JavascriptInterface;

import com.uc.annotation.Invoker;
import com.uc.ark.extend.web.WebWidget;

import jsbridge.JsBridgeHandler;
import jsbridge.JsInterface;

public class UcCoreJsInterfaceImp implements JsInterface {

    private JsBridgeHandler delegate;

    public UcCoreJsInterfaceImp(WebWidget webWidget) {
        delegate = webWidget;
    }

    @Invoker
    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    public String invoke(String module, String method,
                         String reqId, String[] params, String info) {
        // The -1 and null arguments are fixed for every page call, and info is passed through
        // unchanged.
        return delegate != null ? delegate.handleJsCall(-1, module, method, reqId, info, null, params) : "";
    }

    @Invoker
    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    public String sdkInvoke(String cmd, String param1, String param2, String param3) {
        // sdkInvoke uses cmd both as the request id and as the first array entry, with empty
        // module and method and the label "JS-SDK".
        String[] array = {cmd, param1, param2, param3};
        return delegate != null ? delegate.handleJsCall(-1, "", "", cmd, "JS-SDK", null, array) : "";
    }
}
