package com.uc.sdk_glue;

import com.uc.webview.export.internal.interfaces.INetworkDecider;

/**
 * Holds the shell's decider of which requests go to its own network, as set through UCMobileWebKitAdapter.
 */
public final class NetworkDeciderAdapter {
    private static final NetworkDeciderAdapter sInstance = new NetworkDeciderAdapter();
    public volatile INetworkDecider decider;

    public static NetworkDeciderAdapter getInstance() {
        return sInstance;
    }
}
