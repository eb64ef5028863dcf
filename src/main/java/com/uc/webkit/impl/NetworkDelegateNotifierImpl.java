package com.uc.webkit.impl;

import com.uc.sdk_glue.NetworkDelegateAdapter;

/**
 * The core's end of the shell's network delegate, told about requests; registered with the engine by UCMobileWebKitAdapter.
 */
public final class NetworkDelegateNotifierImpl {
    private static final NetworkDelegateNotifierImpl sInstance = new NetworkDelegateNotifierImpl();
    public volatile NetworkDelegateAdapter delegate;

    public static NetworkDelegateNotifierImpl getInstance() {
        return sInstance;
    }
}
