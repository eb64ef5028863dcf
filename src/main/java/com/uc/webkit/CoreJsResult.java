package com.uc.webkit;

import android.webkit.ValueCallback;

/**
 * The core's side of a page's JS dialog: the answer goes back to the page through the receiver, "" for
 * confirm and null for cancel. Only the first answer counts.
 */
public class CoreJsResult {
    private ValueCallback<String> receiver;

    public CoreJsResult(ValueCallback<String> receiver) {
        this.receiver = receiver;
    }

    public final void confirm() {
        answer("");
    }

    public final void cancel() {
        answer(null);
    }

    protected final synchronized void answer(String value) {
        if (receiver != null) {
            ValueCallback<String> r = receiver;
            receiver = null;
            r.onReceiveValue(value);
        }
    }
}
