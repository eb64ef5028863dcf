package com.welvotro.sdk.ads;

import com.welvotro.sdk.ads.Interface.IAdController;
import com.welvotro.sdk.ads.Interface.IAppController;
import com.welvotro.sdk.ads.common.AdDelegate;

import bridge.JsTagDecoder;

/**
 * Fetches an already cached ad for one ad object: registers its delegate with the mediation
 * SDK and asks the controller for a cached ad. A loaded ad goes to the listener; a failure goes
 * through the delegate, as every other error of the ad does.
 */
class AdLoader {
    private final Ad mAd;
    private final AdDelegate mDelegate;
    private final AdListener mListener;

    AdLoader(Ad ad, AdDelegate delegate, AdListener listener) {
        mAd = ad;
        mDelegate = delegate;
        mListener = listener;
    }

    void getAd(AdRequest request) {
        AdError error = new AdError(1006, "no ad controller");
        IAppController appController = JsTagDecoder.getAppController();
        if (appController != null) {
            appController.register(mAd.getClass(), mDelegate, IAdController.REGISTER_SYNC);
            IAdController controller = mDelegate.getController();
            if (controller != null) {
                error = controller.loadCacheAd(mDelegate.adId());
            }
        }
        request.setErrorInfo(error);
        if (error.getErrorCode() == 200) {
            if (mListener != null) {
                mListener.onAdLoaded(mAd);
            }
        } else {
            mDelegate.onAdError(error);
        }
    }
}
