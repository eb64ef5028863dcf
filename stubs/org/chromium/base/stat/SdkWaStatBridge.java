// Stand-in for the web engine's org.chromium.base.stat.SdkWaStatBridge: the engine hands its WA stat
// events to the sink the SDK registers.
package org.chromium.base.stat;

import java.util.HashMap;

public final class SdkWaStatBridge {
    /** The sink an SDK user registers. */
    public interface WaStat {
        void onStat(String event, HashMap<String, String> params);
    }

    private static final SdkWaStatBridge sInstance = new SdkWaStatBridge();
    private WaStat mWaStat;

    public static SdkWaStatBridge getInstance() {
        return sInstance;
    }

    public void setWAStat(WaStat waStat) {
        mWaStat = waStat;
    }

    public void stat(String event, HashMap<String, String> params) {
        if (mWaStat != null) mWaStat.onStat(event, params);
    }
}
