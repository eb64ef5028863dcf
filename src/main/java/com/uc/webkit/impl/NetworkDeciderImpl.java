package com.uc.webkit.impl;

import com.uc.sdk_glue.NetworkDeciderAdapter;

/**
 * The core's end of the shell's decider of which requests go to its own network; registered with the engine by UCMobileWebKitAdapter.
 */
public final class NetworkDeciderImpl {
    private static final NetworkDeciderImpl sInstance = new NetworkDeciderImpl();
    public volatile NetworkDeciderAdapter delegate;

    public static NetworkDeciderImpl getInstance() {
        return sInstance;
    }
}
