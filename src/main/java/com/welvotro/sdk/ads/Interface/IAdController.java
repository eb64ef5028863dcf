/*
 * Declares what every ad controller offers: loading by slot id, loading cached or splash ads per
 * advertiser, registering delegates, reporting a shown ad and removing by id.
 */
package com.welvotro.sdk.ads.Interface;

import com.welvotro.sdk.ads.AdError;
import com.welvotro.sdk.ads.common.AdDelegate;

public interface IAdController {

    /**
     * These are the accepted values for the type argument of register, three distinct ints 0, 1
     * and 2.
     */
    int REGISTER_NORMAL = 0;
    int REGISTER_SYNC = 1;
    int REGISTER_RECYCLE = 2;

    String advertiser(String advertiser);

    void loadAd(String slotId);

    AdError loadCacheAd(String advertiser);

    AdError loadSplashAd(String advertiser);

    void register(AdDelegate adDelegate, int type);

    void triggerAdShowed(String advertiser);

    boolean remove(String id);

}
