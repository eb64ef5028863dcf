package if0;

import android.content.Context;

import com.welvotro.sdk.ads.AdError;

import config.AdSlotConfig;
import mediation.SessionAdEvent;

/**
 * One ad of one network, made by an adapter factory for a slot placement. The network part
 * (loading, readiness, views) is supplied by each network's subclass.
 */
public abstract class AdAdapter {
    public static final int EVENT_ERROR = 1000;
    public static final int EVENT_SHOWED = 1002;

    public final AdSlotConfig info;
    public String adId;
    public Context context;
    /** Where the adapter came from, e.g. 6 for a splash fetch. */
    public int sourceType;
    protected Listener mListener;

    protected AdAdapter(AdSlotConfig info) {
        this.info = info;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** Asks the network for an ad; the answer arrives through the listener. */
    public abstract void loadAd();

    public abstract boolean isReady();

    public abstract void release();

    public abstract void unregisterView();

    /** The ad was seen by the user. */
    public void notifyShown() {
        sendEvent(EVENT_SHOWED, null);
    }

    /** Tells the listener about an event of this ad, e.g. the network's "no fill" error. */
    protected void sendEvent(int eventType, AdError error) {
        if (mListener != null) {
            mListener.onSessionAdEvent(new SessionAdEvent(adId, eventType, error));
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + adId + "][" + info.getAdvertiser() + "]["
                + info.getParam("slotId", "") + "]";
    }

    public interface Listener {
        void onSessionAdEvent(SessionAdEvent event);
    }
}
