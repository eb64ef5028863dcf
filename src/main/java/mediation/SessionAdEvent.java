package mediation;

import com.welvotro.sdk.ads.AdError;

/**
 * An event of one ad (its id), with the error of an error event.
 */
public class SessionAdEvent {
    public final String adId;
    public final int eventType;
    public final AdError error;

    public SessionAdEvent(String adId, int eventType, AdError error) {
        this.adId = adId;
        this.eventType = eventType;
        this.error = error;
    }
}
