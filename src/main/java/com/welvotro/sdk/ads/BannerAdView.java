/*
 * A FrameLayout banner ad that forwards loading, impression reporting, advertiser lookup and
 * removal to a banner controller, keyed by its own random id. loadAd registers the private
 * AdDelegate with the app controller obtained from JsTagDecoder. Calls reach a controller only
 * after one has been passed in through the delegate's setController. The delegate also exposes the
 * saved request, the view's context and the id, and passes errors and shows on to the listener.
 */
package com.welvotro.sdk.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.welvotro.sdk.ads.Interface.IAdController;
import com.welvotro.sdk.ads.Interface.IAppController;
import com.welvotro.sdk.ads.Interface.IBannerController;
import com.welvotro.sdk.ads.common.AdDelegate;
import com.welvotro.sdk.base.Params;

import java.util.UUID;

import bridge.JsTagDecoder;

public class BannerAdView extends FrameLayout
        implements Ad, ShowStatView.onStatViewShowListener {

    private AdListener mAdListener;

    private boolean mShownLogged;

    private IBannerController mController;

    /**
     * Built from the "B/" prefix and a random UUID, so each view keeps one id for every controller
     * call over its lifetime.
     */
    private final String mAdId = "B/" + UUID.randomUUID();

    private AdRequest mAdRequest;

    public BannerAdView(Context context) {
        super(context);
    }

    @Override
    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    @Override
    public void getAd(AdRequest request){
        mAdRequest = request;
        // The loader receives the listener as it stands at this moment, so setAdListener must come
        // before getAd for this path to report anything.
        AdLoader loader = new AdLoader(BannerAdView.this, mImpl, mAdListener);
        loader.getAd(mAdRequest);
    }

    @Override
    public void loadAd(AdRequest request) {
        mAdRequest = request;
        IAppController appController = JsTagDecoder.getAppController();
        if (appController != null) {
            appController.register(getClass(), mImpl, IAdController.REGISTER_NORMAL);
        }
        // If mController is still null after registering, the load is skipped with no error
        // callback.
        if (mController != null) {
            mController.loadAd(mAdId);
        }
    }

    @Override
    public void preLoadAd(AdRequest request) {
    }


    @Override
    public void onStatViewShow() {
        // The flag makes the show report fire at most once per view, however often the stat view
        // says it was shown.
        if (!mShownLogged) {
            mController.triggerAdShowed(mAdId);
            mShownLogged = true;
        }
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
            // A controller of any other type is ignored, leaving any earlier controller in place.
            if (controller instanceof IBannerController) {
                mController = (IBannerController) controller;
            }
        }

        @Override
        public void onAdError(AdError error) {
            // mAdListener is null until setAdListener; the error is then ignored.
            if (mAdListener != null) mAdListener.onAdError(BannerAdView.this, error);
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdShowed() {
            if (mAdListener != null) mAdListener.onAdShowed(BannerAdView.this);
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
            return mAdRequest.getOption();
        }

        @Override
        public String slotId() {
            // Reads option 101 of the saved request; null means no slot was given.
            return mAdRequest.getOption().get(101, null);
        }

        @Override
        public IAdController getController() {
            return mController;
        }

        @Override
        public Context context() {
            return BannerAdView.this.getContext();
        }

        @Override
        public String adId() {
            return mAdId;
        }

        @Override
        public String getRequestMode() {
            // Returns "10" when a slot id is present and "11" otherwise.
            return slotId()!=null? "10" : "11";
        }

    };

}
