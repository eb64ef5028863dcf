package com.uc.sdk_glue;

import com.uc.webview.export.internal.interfaces.INetworkDelegate;

/**
 * Holds the shell's network delegate, as set through UCMobileWebKitAdapter.
 */
public final class NetworkDelegateAdapter {
    private static final NetworkDelegateAdapter sInstance = new NetworkDelegateAdapter();
    public volatile INetworkDelegate delegate;

    public static NetworkDelegateAdapter getInstance() {
        return sInstance;
    }
}
