/*
 * Background task that logs a flashad "ad_loaded_f" event with the given state string and the
 * param's splash image error code, using param for the common fields.
 */
package com.welvotro.sdk;

import com.welvotro.bean.LTInfo;
import com.welvotro.sdk.utils.InitParam;

public final class SplashAdLoadFailedStatTask implements Runnable {
    public InitParam param;
    public String state;

    @Override
    public void run() {
        LTInfo info = new LTInfo("flashad", "ad_loaded_f");
        info.put("pub", param.getSlotId());
        info.put("state", state);
        info.put("img_errcode", param.getSplashImgErrorCode());

        ULinkAdSdk.statLog(param, info);
    }
}
