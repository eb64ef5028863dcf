/*
 * Background task that logs a flashad "preload" event for the slot of param;
 * ULinkAdSdk.statPreloadAd fills param and submits it.
 */
package com.welvotro.sdk;

import com.welvotro.bean.LTInfo;
import com.welvotro.sdk.utils.InitParam;

/**
 * 广告预加载
 */
public final class PreloadStatTask implements Runnable {
    public InitParam param;

    @Override
    public void run() {
        LTInfo info = new LTInfo("flashad", "preload");
        info.put("pub", param.getSlotId());
        ULinkAdSdk.statLog(param, info);
    }
}
