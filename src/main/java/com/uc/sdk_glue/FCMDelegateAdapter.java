package com.uc.sdk_glue;

import com.uc.webview.browser.interfaces.IFCMDelegate;

/**
 * Holds the shell's FCM delegate for web push, as set through UCMobileWebKitAdapter.
 */
public final class FCMDelegateAdapter {
    private static final FCMDelegateAdapter sInstance = new FCMDelegateAdapter();
    public volatile IFCMDelegate delegate;

    public static FCMDelegateAdapter getInstance() {
        return sInstance;
    }
}
