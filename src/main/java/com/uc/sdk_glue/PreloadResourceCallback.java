package com.uc.sdk_glue;

import android.webkit.ValueCallback;

import com.uc.webview.export.WebResourceResponse;

/**
 * Hands a preloaded core response to the shell's callback as an export response (null when the preload
 * failed).
 */
class PreloadResourceCallback implements ValueCallback<com.uc.webkit.WebResourceResponse> {
    private final ValueCallback<WebResourceResponse> callback;

    PreloadResourceCallback(UCMobileWebKitAdapter adapter, ValueCallback<WebResourceResponse> callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(com.uc.webkit.WebResourceResponse response) {
        if (callback == null) return;
        callback.onReceiveValue(response == null ? null
                : new WebResourceResponse(response.mimeType, response.encoding, response.data));
    }
}
