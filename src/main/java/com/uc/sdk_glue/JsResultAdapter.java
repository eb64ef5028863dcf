package com.uc.sdk_glue;

import com.uc.webkit.CoreJsResult;
import com.uc.webview.export.JsResult;

/**
 * The export-side answer to a page's JS dialog, handed on to the core's result.
 */
public class JsResultAdapter extends JsResult {
    private final CoreJsResult result;

    public JsResultAdapter(CoreJsResult result) {
        this.result = result;
    }

    @Override
    public void confirm() {
        result.confirm();
    }

    @Override
    public void cancel() {
        result.cancel();
    }
}
