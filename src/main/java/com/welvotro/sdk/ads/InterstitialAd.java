package com.welvotro.sdk.ads;

import android.content.Context;

import com.welvotro.sdk.ads.Interface.IAdController;
import com.welvotro.sdk.ads.Interface.IAppController;
import com.welvotro.sdk.ads.Interface.IInterstitialController;
import com.welvotro.sdk.ads.common.AdDelegate;
import com.welvotro.sdk.base.Params;

import java.util.UUID;

import bridge.JsTagDecoder;

/**
 * Interstitial ad; the ad id is prefixed "I/" and keys every controller call.
 */
public class InterstitialAd implements Ad {

    private AdListener mAdListener;

    private AdRequest mAdRequest;

    private IInterstitialController mController;

    /**
     * Random per instance, keeping the controller state of each interstitial separate.
     */
    private final String mAdId = "I/" + UUID.randomUUID();

    private Context mContext;

    public InterstitialAd(Context context) {
        this.mContext = context;
    }

    @Override
    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    @Override
    public void getAd(AdRequest request){
        mAdRequest = request;
        AdLoader loader = new AdLoader(InterstitialAd.this, mImpl, mAdListener);
        loader.getAd(mAdRequest);
    }

    @Override
    public void loadAd(AdRequest request) {
        mAdRequest = request;
        IAppController appController = JsTagDecoder.getAppController();
        if (appController != null) {
            appController.register(getClass(), mImpl, IAdController.REGISTER_NORMAL);
        }
        if (mController != null) {
            mController.loadAd(mAdId);
        }
    }

    @Override
    public void preLoadAd(AdRequest request) {
    }

    /**
     * Does nothing until the delegate has received an interstitial controller.
     */
    public void show() {
        if (mController == null) return;
        mController.show(mAdId);
    }

    @Override
    public String advertiser() {
        if (mController == null) return "";
        return mController.advertiser(mAdId);
    }

    @Override
    public void remove() {
        if (mController == null) return;
        mController.remove(mAdId);
    }

    private final AdDelegate mImpl = new AdDelegate() {

        @Override
        public void setController(IAdController controller) {
            // A controller of another kind is ignored and leaves mController unchanged.
            if (controller instanceof IInterstitialController) {
                mController = (IInterstitialController) controller;
            }
        }

        @Override
        public void onAdError(AdError error) {
            // mAdListener is null until setAdListener; the error is then ignored.
            if (mAdListener != null) mAdListener.onAdError(InterstitialAd.this, error);
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdShowed() {
            if (mAdListener != null) mAdListener.onAdShowed(InterstitialAd.this);
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdRewarded() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public Params requestOptions() {
            // Needs getAd to have run first; otherwise mAdRequest is null.
            return mAdRequest.getOption();
        }

        @Override
        public String slotId() {
            return mAdRequest.getOption().get(101, null);
        }

        @Override
        public IAdController getController() {
            return mController;
        }

        @Override
        public Context context() {
            return mContext;
        }

        @Override
        public String adId() {
            return mAdId;
        }

        @Override
        public String getRequestMode() {
            // "10" when option 101 has a slot id, otherwise "11".
            return slotId()!=null? "10" : "11";
        }

    };

}
