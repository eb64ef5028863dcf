package controllerhelper;

import com.ucweb.union.ads.mediation.adapter.UnionSplashAdapter;

import config.AdSlotConfig;
import if0.SplashAdapter;
import of0.AdapterFactory;

/**
 * Makes the splash adapter of a placement's network; the union network (1000) is the only one
 * in this build.
 */
public class SplashControllerHelper implements AdapterFactory<SplashAdapter> {
    @Override
    public SplashAdapter create(String adId, AdSlotConfig config) {
        return config.getInt("advertiser", -1) == 1000 ? new UnionSplashAdapter(config) : null;
    }
}
