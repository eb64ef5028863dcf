package com.uc.sdk_glue;

import com.uc.webkit.CoreJsPromptResult;
import com.uc.webview.export.JsPromptResult;

/**
 * The export-side answer to a page's prompt(), handed on to the core's result.
 */
public class JsPromptResultAdapter extends JsPromptResult {
    private final CoreJsPromptResult result;

    public JsPromptResultAdapter(CoreJsPromptResult result) {
        this.result = result;
    }

    @Override
    public void confirm() {
        result.confirm();
    }

    @Override
    public void confirm(String value) {
        result.confirm(value);
    }

    @Override
    public void cancel() {
        result.cancel();
    }
}
