// Stand-in for the web SDK's com.uc.webview.export.JsPromptResult: the answer to a page's prompt().
package com.uc.webview.export;

public abstract class JsPromptResult extends JsResult {
    public abstract void confirm(String result);
}
