package com.uc.webkit.impl;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The push worker thread; its handler becomes the manager's worker handler.
 */
class PushThread extends HandlerThread {
    PushThread(CDToServiceWorkerPushManager manager, String name) {
        super(name);
    }

    @Override
    protected void onLooperPrepared() {
        CDToServiceWorkerPushManager.setWorkerHandler(new Handler(getLooper()));
    }
}
