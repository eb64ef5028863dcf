/*
 * Background task that logs a failed load for a slot as a flashad "ad_loaded_f" event with state,
 * elapsed milliseconds and pid; ULinkAdSdk.statAdLoadedFail fills its fields and submits it.
 */
package com.welvotro.sdk;

import com.welvotro.bean.LTInfo;

public final class AdLoadFailedStatTask implements Runnable {
    public String slotId;
    public int state;
    public long costMs;
    public String pid;

    @Override
    public void run() {
        LTInfo info = new LTInfo("flashad", "ad_loaded_f");
        info.put("pub", slotId);
        info.put("state", "" + state);
        info.put("cost", String.valueOf(costMs));
        info.put("pid", pid);

        ULinkAdSdk.statLog(null, info);
    }
}
