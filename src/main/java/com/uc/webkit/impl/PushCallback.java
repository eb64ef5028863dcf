package com.uc.webkit.impl;

import android.webkit.ValueCallback;

/**
 * The engine's answer to a push handed to a service worker: a delivered push is counted.
 */
class PushCallback implements ValueCallback<Object> {
    PushCallback(CDToServiceWorkerPushManager manager) {
    }

    @Override
    public void onReceiveValue(Object delivered) {
        if (Boolean.TRUE.equals(delivered)) {
            CDToServiceWorkerPushManager.countStat("cdpush_pushed");
        }
    }
}
