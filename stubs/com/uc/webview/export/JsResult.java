// Stand-in for the web SDK's com.uc.webview.export.JsResult: the answer to a page's JS dialog.
package com.uc.webview.export;

public abstract class JsResult {
    public abstract void confirm();

    public abstract void cancel();
}
