/*
 * Stand-in for the Audience Network ad SDK (not served by the registry): there is no network
 * behind it, so initialising it only notes that no ads will come from it.
 */

package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "stand-in: no ad network in this build, every request is no fill");
    }
}
