package com.welvotro.sdk.ads;

/**
 * An ad of one format; its requests go through the controller registered for it.
 */
public interface Ad {
    void setAdListener(AdListener listener);

    /** Returns an ad that is already cached, reporting the result to the listener. */
    void getAd(AdRequest request);

    void loadAd(AdRequest request);

    void preLoadAd(AdRequest request);

    String advertiser();

    void remove();
}
