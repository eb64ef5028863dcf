/*
 * A rewarded video ad that hands its lifecycle to a controller obtained by registering its
 * AdDelegate with the app controller from JsTagDecoder. loadAd stores the request, registers the
 * delegate and then asks the controller to load by ad id. The delegate's setController keeps a
 * controller only if it is an IRewardedVideoController. show, pause, resume, destroy, remove and
 * advertiser all route through that controller by mAdId and do nothing without one, while getAd
 * goes through an AdLoader instead. In this file only error and shown events reach the listener;
 * the delegate's clicked, closed, loaded and rewarded callbacks are empty.
 */
package com.welvotro.sdk.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvotro.sdk.ads.Interface.IAdController;
import com.welvotro.sdk.ads.Interface.IAppController;
import com.welvotro.sdk.ads.Interface.IRewardedVideoController;
import com.welvotro.sdk.ads.common.AdDelegate;
import com.welvotro.sdk.base.Params;

import java.util.UUID;

import bridge.JsTagDecoder;

/**
 * 激励视频广告
 */
public class RewardedVideoAd implements Ad {
    private static final String TAG = "RewardedVideoAd";
    @NonNull
    private String mAdId;

    private RewardAdListener       mAdListener;
    private AdRequest              mAdRequest;
    private final Context mContext;
    private IRewardedVideoController mController;
    private final AdDelegate mImpl = new AdDelegate() {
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
            // Returns "10" when option 101 holds a slot id and "11" otherwise.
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
            if (mAdListener != null) {
                mAdListener.onAdError(RewardedVideoAd.this, e);
            }
        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdRewarded() {

        }

        @Override
        public void onAdShowed() {
            if (mAdListener != null) {
                mAdListener.onAdShowed(RewardedVideoAd.this);
            }
        }

        @Override
        public Params requestOptions() {
            // Needs getAd or loadAd to have stored the request first; before that mAdRequest is
            // null and both this and slotId throw.
            return mAdRequest.getOption();
        }

        @Override
        public void setController(@NonNull IAdController controller) {
            // A controller of any other type is ignored and the earlier one is kept.
            if (controller instanceof IRewardedVideoController) {
                mController = (IRewardedVideoController) controller;
            }
        }

        @Override
        public String slotId() {
            return mAdRequest.getOption().get(101, null);
        }
    };

    public RewardedVideoAd(Context context) {
        // The id is "R/" plus a random UUID, and every controller call is keyed by it.
        mAdId = "R/" + UUID.randomUUID();
        mContext = context;
    }

    @Override
    public String advertiser() {
        return mController != null ? mController.advertiser(mAdId) : "";
    }

    @Override
    public void getAd(@NonNull AdRequest request) {
        mAdRequest = request;
        // The listener is passed as it is now, null until setAdListener.
        AdLoader loader = new AdLoader(this, mImpl, mAdListener);
        loader.getAd(request);
    }

    @Override
    public void loadAd(@NonNull AdRequest request) {
        mAdRequest = request;
        IAppController appController = JsTagDecoder.getAppController();
        // Without an app controller no registration happens, and loading then depends on a
        // controller set earlier.
        if (appController != null) {
            appController.register(getClass(), mImpl, IAdController.REGISTER_NORMAL);
        }
        // Checked after register, so a controller handed to setController during registration is
        // used in this same call.
        if (mController != null) {
            mController.loadAd(mAdId);
        }
    }

    public void onDestroy(Context context) {
        if (mController != null) {
            mController.onDestroy(context, mAdId);
        }
    }

    public void onPause(Context context) {
        if (mController != null) {
            mController.onPause(context, mAdId);
        }
    }

    public void onResume(Context context) {
        if (mController != null) {
            mController.onResume(context, mAdId);
        }
    }

    @Override
    public void preLoadAd(@NonNull AdRequest request) {
    }

    @Override
    public void remove() {
        if (mController != null) {
            mController.remove(mAdId);
        }
    }

    @Override
    public void setAdListener(@NonNull AdListener listener) {
        // A listener that is not a RewardAdListener is ignored, leaving the previous one in place.
        if (listener instanceof RewardAdListener) {
            mAdListener = (RewardAdListener) listener;
        }
    }

    /**
     * 显示广告
     */
    public void show() {
        if (mController != null) {
            mController.show(mAdId);
        }
    }
}
