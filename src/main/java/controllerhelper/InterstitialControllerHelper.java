package controllerhelper;

import com.ucweb.union.ads.mediation.adapter.UnionInterstitialAdapter;

import config.AdSlotConfig;
import if0.InterstitialAdapter;
import of0.AdapterFactory;

/**
 * Makes the interstitial adapter of a placement's network; the union network (1000) is the only one
 * in this build.
 */
public class InterstitialControllerHelper implements AdapterFactory<InterstitialAdapter> {
    @Override
    public InterstitialAdapter create(String adId, AdSlotConfig config) {
        return config.getInt("advertiser", -1) == 1000 ? new UnionInterstitialAdapter(config) : null;
    }
}
