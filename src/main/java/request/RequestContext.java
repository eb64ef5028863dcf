package request;

import com.welvotro.sdk.base.Params;

/**
 * What a mediation request is for: the delegate's options, its ad id and the host's app key.
 */
public class RequestContext {
    public final Params options;
    public final String adId;
    public final String appId;

    public RequestContext(Params options, String adId, String appId) {
        this.options = options;
        this.adId = adId;
        this.appId = appId;
    }
}
