package com.welvotro.sdk.ads;

/**
 * Events of one ad's life.
 */
public interface AdListener {
    void onAdLoaded(Ad ad);

    void onAdError(Ad ad, AdError error);

    void onAdShowed(Ad ad);

    void onAdClosed(Ad ad);

    void onAdClicked(Ad ad);
}
