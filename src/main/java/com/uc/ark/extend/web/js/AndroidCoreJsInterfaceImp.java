package com.uc.ark.extend.web.js;

import android.webkit.JavascriptInterface;

import com.uc.annotation.Invoker;
import com.uc.ark.extend.web.WebWidget;

import jsbridge.JsBridgeHandler;
import jsbridge.JsInterface;

/**
 * Bridge object exposed to page script; each call is forwarded to the delegate, which is the
 * WebWidget given at construction.
 */
public class AndroidCoreJsInterfaceImp implements JsInterface {

    private JsBridgeHandler delegate;

    public AndroidCoreJsInterfaceImp(WebWidget webWidget) {
        delegate = webWidget;
    }

    @JavascriptInterface
    @Invoker
    public String invoke(String module, String method,
                         String reqId, String[] params, String info) {
        // With no delegate the call returns an empty string rather than null, so script always
        // gets a string back.
        return delegate != null ? delegate.handleJsCall(-1, module, method, reqId, info, null, params) : "";
    }

    @JavascriptInterface
    @Invoker
    public String sdkInvoke(String cmd, String param1, String param2, String param3) {
        // The command (the method called) and the three SDK arguments are packed in fixed order, as
        // the page bridge packs its calls; null arguments stay as null entries.
        String[] array = {cmd, param1, param2, param3};
        return delegate != null ? delegate.handleJsCall(-1, "", "", cmd, "JS-SDK", null, array) : "";
    }
}
