package com.uc.webkit.impl;

import com.uc.sdk_glue.FCMDelegateAdapter;

/**
 * The core's end of the shell's FCM delegate for web push; registered with the engine by UCMobileWebKitAdapter.
 */
public final class FCMBridgeImpl {
    private static final FCMBridgeImpl sInstance = new FCMBridgeImpl();
    public volatile FCMDelegateAdapter delegate;

    public static FCMBridgeImpl getInstance() {
        return sInstance;
    }
}
