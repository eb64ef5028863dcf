/*
 * Background task that logs a successful load as a flashad "ad_loaded" event.
 * ULinkAdSdk.statAdLoaded sets its public fields and submits it to the plugin executor, and run
 * sends the event through statLog without a per-call InitParam.
 */
package com.welvotro.sdk;

import com.welvotro.bean.LTInfo;
import com.welvotro.sdk.ads.NativeAd;

public final class AdLoadedStatTask implements Runnable {
    public String slotId;
    public int state;
    public String pid;
    public long costMs;
    public NativeAd nativeAd;

    @Override
    public void run() {
        LTInfo info = new LTInfo("flashad", "ad_loaded");
        info.put("pub", slotId);
        info.put("state", "" + state);
        info.put("cost", String.valueOf(costMs));
        info.put("pid", pid);
        // Asset flags are added only when both the ad and its assets exist; each boolean is sent
        // as "1" or "0".
        if (nativeAd != null && nativeAd.getNativeAdAssets() != null) {
            info.put("is_skip", nativeAd.getNativeAdAssets().isSkip() ? "1" : "0");
            info.put("ad_style", nativeAd.getNativeAdAssets().getSplashAdStyle());
            info.put("is_jstag", nativeAd.getNativeAdAssets().isJsTag() ? "1" : "0");
            info.put("is_wait", nativeAd.getNativeAdAssets().needWait() ? "1" : "0");
        }

        ULinkAdSdk.statLog(null, info);
    }
}
