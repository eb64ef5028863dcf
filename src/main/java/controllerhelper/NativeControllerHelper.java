package controllerhelper;

import com.ucweb.union.ads.mediation.adapter.UnionNativeAdapter;

import config.AdSlotConfig;
import if0.NativeAdapter;
import of0.AdapterFactory;

/**
 * Makes the native adapter of a placement's network; the union network (1000) is the only one
 * in this build.
 */
public class NativeControllerHelper implements AdapterFactory<NativeAdapter> {
    @Override
    public NativeAdapter create(String adId, AdSlotConfig config) {
        return config.getInt("advertiser", -1) == 1000 ? new UnionNativeAdapter(config) : null;
    }
}
