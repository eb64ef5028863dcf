/*
 * A splash ad whose getAd, loadAd and preLoadAd all post a RegisterAndLoad task through
 * SdkApplication.postDelayed, with the app controller fetched at call time. When the task runs it
 * registers the AdDelegate. If a request was given and a controller has been set by then, it
 * stores the request and loads by ad id; otherwise it posts ReportInvalidRequest, which sends
 * error 1002 to the listener. The delegate keeps a controller only if it is an ISplashController
 * and forwards only error and shown events. remove does nothing, and advertiser returns an empty
 * string until a controller is set.
 */
package com.welvotro.sdk.ads;

import android.content.Context;

import com.welvotro.sdk.SdkApplication;
import com.welvotro.sdk.ads.Interface.IAdController;
import com.welvotro.sdk.ads.Interface.IAppController;
import com.welvotro.sdk.ads.Interface.ISplashController;
import com.welvotro.sdk.ads.common.AdDelegate;
import com.welvotro.sdk.base.Params;

import java.util.UUID;

import bridge.JsTagDecoder;

/**
 * 开屏广告
 */
public class SplashAd implements Ad {
    /**
     * Package-private so the nested RegisterAndLoad and ReportInvalidRequest can reach these
     * fields through their this$0 references.
     */
    AdListener   mAdListener;
    AdRequest    mAdRequest;
    ISplashController mController;
    final AdDelegate mImpl = new AdDelegate() {
        @Override
        public String adId() {
            return mAdId;
        }

        @Override
        public Context context() {
            return mContext;
        }

        @Override
        public IAdController getController() {
            return mController;
        }

        @Override
        public String getRequestMode() {
            return (slotId() != null) ? "10" : "11";
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdError(AdError e) {
            if (mAdListener == null) return;
            mAdListener.onAdError(SplashAd.this, e);
        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdRewarded() {

        }

        @Override
        public void onAdShowed() {
            if (mAdListener == null) return;
            mAdListener.onAdShowed(SplashAd.this);
        }

        @Override
        public Params requestOptions() {
            return mAdRequest.getOption();
        }

        @Override
        public void setController(IAdController controller) {
            if (controller instanceof ISplashController) {
                mController = (ISplashController) controller;
            }
        }

        @Override
        public String slotId() {
            // This needs mAdRequest, which is set only after registration in RegisterAndLoad; calling
            // it earlier throws.
            return mAdRequest.getOption().get(101, null);
        }
    };
    String mAdId;
    private final Context mContext;

    public SplashAd(Context context) {
        // The id is "S/" plus a random UUID; the controller calls and the error text both use it.
        mAdId = "S/" + UUID.randomUUID();
        mContext = context;
    }

    @Override
    public String advertiser() {
        return mController == null ? "" : mController.advertiser(mAdId);
    }

    @Override
    public void getAd(AdRequest request) {
        preLoadAd(request);
    }

    @Override
    public void loadAd(AdRequest request) {
        preLoadAd(request);
    }

    @Override
    public void preLoadAd(AdRequest request) {
        // The app controller is fetched when this is called, not when the posted task runs.
        innerLoadAd(JsTagDecoder.getAppController(), request);
    }

    @Override
    public void remove() {
    }

    @Override
    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    private void innerLoadAd(final IAppController iAppController, final AdRequest request) {
        SdkApplication.postDelayed(new RegisterAndLoad(this, iAppController, request));
    }

    static class RegisterAndLoad implements Runnable {
        final IAppController val$iAppController;
        final AdRequest val$request;
        final SplashAd this$0;

        public RegisterAndLoad(SplashAd splashAd, IAppController iAppController, AdRequest adRequest) {
            this$0 = splashAd;
            val$iAppController = iAppController;
            val$request = adRequest;
        }

        @Override
        public void run() {
            // With no app controller the task ends without registering or reporting any error.
            if (val$iAppController != null) {
                val$iAppController.register(this$0.getClass(), this$0.mImpl, 0);
                // A null request, or no controller after registration, is reported asynchronously
                // as error 1002 instead of loading.
                if (val$request == null || this$0.mController == null) {
                    SdkApplication.postDelayed(new ReportInvalidRequest(this));
                    return;
                }
                // The request is stored only here, just before loading, so the delegate's request
                // options are unavailable until this point.
                this$0.mAdRequest = val$request;
                this$0.mController.loadAd(this$0.mAdId);
            }
        }

        static class ReportInvalidRequest implements Runnable {
            final RegisterAndLoad this$0;

            public ReportInvalidRequest(RegisterAndLoad registerAndLoad) {
                this$0 = registerAndLoad;
            }

            @Override
            public void run() {
                // The listener is read when this task runs, so one set after loadAd but before
                // then still gets the error, with a message such as "Ad[S/…]Invalid
                // request/setController".
                if (this$0.this$0.mAdListener != null) {
                    this$0.this$0.mAdListener.onAdError(this$0.this$0, new AdError(1002, "Ad[" + this$0.this$0.mAdId + "]Invalid request/setController"));
                }
            }
        }
    }
}
