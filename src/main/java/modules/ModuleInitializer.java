package modules;

import com.welvotro.sdk.ULinkAdSdk;

import initializer.Initializer;

/**
 * Starts the SDKs of the ad networks the mediation asks.
 */
public class ModuleInitializer implements Initializer {
    @Override
    public void initialize() {
        ULinkAdSdk.preloadFbSdk();
    }
}
