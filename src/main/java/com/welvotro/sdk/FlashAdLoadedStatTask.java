/*
 * Background task that logs a served FlashAd as a flashad "ad_loaded" event from the ad's slot,
 * skip, style and JS tag values, using the ad's own InitParam for common fields.
 */
package com.welvotro.sdk;

import com.welvotro.bean.LTInfo;
import com.welvotro.sdk.ads.FlashAd;

/**
 * 广告加载
 */
public final class FlashAdLoadedStatTask implements Runnable {

    public FlashAd ad;

    @Override
    public void run() {
        LTInfo info = new LTInfo("flashad", "ad_loaded");
        info.put("pub", ad.getSlotId());
        info.put("is_skip", ad.getIsSkipString());
        info.put("ad_style", ad.getAdStyle());
        info.put("is_jstag", ad.isJsTagString());

        ULinkAdSdk.statLog(ad.getInitParam(), info);
    }
}
