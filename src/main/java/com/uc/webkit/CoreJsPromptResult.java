package com.uc.webkit;

import android.webkit.ValueCallback;

/**
 * The core's side of a page's prompt(): confirm(value) answers with the entered text.
 */
public class CoreJsPromptResult extends CoreJsResult {
    public CoreJsPromptResult(ValueCallback<String> receiver) {
        super(receiver);
    }

    public final void confirm(String value) {
        answer(value);
    }
}
