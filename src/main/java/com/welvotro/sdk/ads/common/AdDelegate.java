/*
 * Declares the per-ad side a controller works with. It supplies the Context, ids, a String request
 * mode and Params options, and receives load, error, show, click, close and reward events. Through
 * getController and setController it also holds an IAdController.
 */
package com.welvotro.sdk.ads.common;

import android.content.Context;

import com.welvotro.sdk.ads.AdError;
import com.welvotro.sdk.ads.Interface.IAdController;
import com.welvotro.sdk.base.Params;

public interface AdDelegate {

    String getRequestMode();

    Params requestOptions();

    Context context();

    String adId();

    String slotId();

    void onAdLoaded();

    void onAdError(AdError error);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    void onAdRewarded();

    IAdController getController();

    void setController(IAdController adController);
}
