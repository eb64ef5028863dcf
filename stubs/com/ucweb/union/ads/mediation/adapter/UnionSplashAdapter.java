/*
 * Stand-in for the union ad network adapter (its ad server is not reachable here): it serves no
 * ad; a load is answered with a "no fill" error through the adapter listener.
 */

package com.ucweb.union.ads.mediation.adapter;

import com.welvotro.sdk.ads.AdError;

import config.AdSlotConfig;
import if0.SplashAdapter;

public class UnionSplashAdapter extends SplashAdapter {
    public UnionSplashAdapter(AdSlotConfig info) {
        super(info);
    }

    @Override
    public void loadAd() {
        sendEvent(EVENT_ERROR, new AdError(1001, 1001, "no fill"));
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void unregisterView() {
    }
}
