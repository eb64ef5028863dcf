package com.uc.webkit.impl;

import com.uc.sdk_glue.ThirdNetworkAdapter;

/**
 * The core's end of the shell's own network stack; registered with the engine by UCMobileWebKitAdapter.
 */
public final class ThirdPartyNetworkImpl {
    private static final ThirdPartyNetworkImpl sInstance = new ThirdPartyNetworkImpl();
    public volatile ThirdNetworkAdapter delegate;

    public static ThirdPartyNetworkImpl getInstance() {
        return sInstance;
    }
}
