package stat;

import com.ucweb.union.ads.AdsConfig;

import registry.Registry;
import settings.SdkSettings;

/**
 * Reports the SDK's state (version, start count) to the request stats.
 */
public class StatRunnable implements Runnable {
    private final int mKind;

    public StatRunnable(int kind) {
        mKind = kind;
    }

    @Override
    public void run() {
        int starts = Registry.get(SdkSettings.class).getInt(0, "start_count");
        t5.JsTagDecoder.stat("wa", "ev", "sdk_state", "k", String.valueOf(mKind),
                "sdk_vc", String.valueOf(AdsConfig.SDK_VERSION_CODE), "starts", String.valueOf(starts));
    }
}
