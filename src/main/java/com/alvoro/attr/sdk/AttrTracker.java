package com.alvoro.attr.sdk;

import com.android.installreferrer.api.ReferrerDetails;

/**
 * Install attribution of the SDK; here the listener type for the Play install referrer lookup.
 */
public final class AttrTracker {
    private AttrTracker() {
    }

    /**
     * Told the outcome of one install referrer lookup: the details, a failed setup (with the
     * install referrer client's response code), or a lost connection to the Play Store.
     */
    public interface GPInstallRefererStateListener {
        void ok(int errorCode, ReferrerDetails referrerDetails);

        void error(int errorCode);

        void disconnect();
    }
}
