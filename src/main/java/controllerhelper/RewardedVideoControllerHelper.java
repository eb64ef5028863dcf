package controllerhelper;

import com.ucweb.union.ads.mediation.adapter.UnionRewardedAdapter;

import config.AdSlotConfig;
import if0.TouchEventDelegate;
import of0.AdapterFactory;

/**
 * Makes the rewardedvideo adapter of a placement's network; the union network (1000) is the only one
 * in this build.
 */
public class RewardedVideoControllerHelper implements AdapterFactory<TouchEventDelegate> {
    @Override
    public TouchEventDelegate create(String adId, AdSlotConfig config) {
        return config.getInt("advertiser", -1) == 1000 ? new UnionRewardedAdapter(config) : null;
    }
}
