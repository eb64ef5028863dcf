/*
 * Adds to IAdController a show call for an interstitial ad id.
 */
package com.welvotro.sdk.ads.Interface;

public interface IInterstitialController extends IAdController {
    void show(String id);
}
