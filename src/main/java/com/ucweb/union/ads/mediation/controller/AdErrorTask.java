/*
 * Runnable that passes its stored error to the stored delegate's onAdError; the controller sets
 * both fields before posting it.
 */
package com.ucweb.union.ads.mediation.controller;

import com.welvotro.sdk.ads.AdError;
import com.welvotro.sdk.ads.common.AdDelegate;

public final class AdErrorTask implements Runnable {

    public AdDelegate delegate;
    public AdError error;

    @Override
    public final void run() {
        delegate.onAdError(error);
    }
}
