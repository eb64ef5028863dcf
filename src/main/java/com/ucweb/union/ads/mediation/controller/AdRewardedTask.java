/*
 * Runnable that calls onAdRewarded on the delegate stored in its field.
 */
package com.ucweb.union.ads.mediation.controller;

import com.welvotro.sdk.ads.common.AdDelegate;

public final class AdRewardedTask implements Runnable {

    public AdDelegate delegate;

    @Override
    public final void run() {
        delegate.onAdRewarded();
    }
}
