package controllerhelper;

import com.ucweb.union.ads.mediation.adapter.UnionBannerAdapter;

import config.AdSlotConfig;
import if0.BannerAdapter;
import of0.AdapterFactory;

/**
 * Makes the banner adapter of a placement's network; the union network (1000) is the only one
 * in this build.
 */
public class BannerControllerHelper implements AdapterFactory<BannerAdapter> {
    @Override
    public BannerAdapter create(String adId, AdSlotConfig config) {
        return config.getInt("advertiser", -1) == 1000 ? new UnionBannerAdapter(config) : null;
    }
}
