package mediation;

import android.content.Context;

import com.welvotro.sdk.base.Params;

import java.util.ArrayList;
import java.util.List;

import config.AdSlotConfig;
import config.CommercialConfig;
import jstag.JsTagDecoder;
import of0.AdapterFactory;
import request.RequestContext;
import service.ServiceLocator;

/**
 * A request of one ad to the networks configured for its slot.
 */
public class MediationRequest {
    public final Context context;
    public final String adId;
    public final Params options;
    private final RequestContext mRequestContext;
    private final AdapterFactory<?> mFactory;

    public MediationRequest(Context context, RequestContext requestContext, AdapterFactory<?> factory) {
        this.context = context;
        this.adId = requestContext.adId;
        this.options = requestContext.options;
        mRequestContext = requestContext;
        mFactory = factory;
    }

    /** Preloading makes sense only when the slot has networks to ask. */
    public boolean canPreload(String slotId) {
        return !ServiceLocator.get(CommercialConfig.class).isMediationEmpty(slotId);
    }

    /** One adapter per network of the slot, in the configured order; unknown networks are skipped. */
    public List<Object> createAdapters(String slotId) {
        List<Object> adapters = new ArrayList<>();
        String[] ids = JsTagDecoder.split(ServiceLocator.get(CommercialConfig.class).getMediation(slotId), ";");
        for (int i = 0; i < ids.length; i++) {
            AdSlotConfig config = new AdSlotConfig();
            config.values.put("advertiser", ids[i].trim());
            config.values.put("slotId", slotId);
            config.values.put("priority", i);
            Object adapter = mFactory.create(mRequestContext.adId, config);
            if (adapter != null) {
                adapters.add(adapter);
            }
        }
        return adapters;
    }
}
