package com.ucweb.union.ads.mediation.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvotro.sdk.AdSdkTestEnv;
import com.welvotro.sdk.ads.Ad;
import com.welvotro.sdk.ads.AdClickHandler;
import com.welvotro.sdk.ads.AdError;
import com.welvotro.sdk.ads.AdIconView;
import com.welvotro.sdk.ads.AdListener;
import com.welvotro.sdk.ads.AdRequest;
import com.welvotro.sdk.ads.MediaView;
import com.welvotro.sdk.ads.NativeAd;
import com.welvotro.sdk.ads.NativeAdAssets;
import com.welvotro.sdk.ads.NativeAdView;
import com.welvotro.sdk.R;
import com.welvotro.sdk.ads.Interface.IAdController;
import com.welvotro.sdk.ads.common.AdDelegate;
import com.welvotro.sdk.base.Params;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cache.CacheManager;
import config.AdSlotConfig;
import if0.AdAdapter;
import if0.NativeAdapter;

import org.robolectric.Robolectric;

/**
 * A native ad that a network has loaded, as the ad cache holds it, recording what the SDK asks
 * of it.
 */
class ReadyNativeAdapter extends NativeAdapter {
    final List<String> calls = new CopyOnWriteArrayList<>();
    /** The title view of the host's ad layout, once bound. */
    TextView shownTitle;

    ReadyNativeAdapter(String slotId) {
        super(new AdSlotConfig());
        info.values.put("advertiser", 1000);
        info.values.put("slotId", slotId);
    }

    /**
     * Caches this ad for the slot, fetches it as the feed does and binds it to an ad view with a
     * title in an activity until the ad's events, recorded in events, tell of the show.
     */
    NativeAd cacheFetchAndShow(AdSdkTestEnv env, String slotId, final List<String> events) {
        env.app.getSharedPreferences("union_commercial", 0).edit().putString("mediation_" + slotId, "1000")
                .putString("rate_low_" + slotId, "0").putString("rate_high_" + slotId, "5").commit();
        IAdController[] controller = new IAdController[1];
        AdDelegate binder = (AdDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AdDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setController")) {
                        controller[0] = (IAdController) args[0];
                    }
                    return null;
                });
        bridge.JsTagDecoder.getAppController().register(NativeAd.class, binder, IAdController.REGISTER_RECYCLE);
        setListener((AdAdapter.Listener) controller[0]);
        List<Object> cached = new ArrayList<>();
        cached.add(this);
        CacheManager.Holder.INSTANCE.levelOne.putList(slotId, cached);

        NativeAd ad = NativeAd.getNativeAdSync(env.app, AdRequest.newBuilder().pub(slotId).channel("c").build());
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad a) {
                events.add("loaded");
            }

            @Override
            public void onAdError(Ad a, AdError error) {
                events.add("error " + error.getErrorSubCode());
            }

            @Override
            public void onAdShowed(Ad a) {
                events.add("showed");
            }

            @Override
            public void onAdClosed(Ad a) {
                events.add("closed");
            }

            @Override
            public void onAdClicked(Ad a) {
                events.add("clicked");
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        NativeAdView adView = new NativeAdView(activity);
        activity.setContentView(adView, new ViewGroup.LayoutParams(300, 200));
        shownTitle = new TextView(activity);
        shownTitle.setId(R.id.native_ad_title);
        adView.bindAdView(ad, shownTitle);
        AdSdkTestEnv.await("the impression", () -> !events.isEmpty());
        return ad;
    }

    @Override
    public void loadAd() {
        calls.add("loadAd");
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void release() {
        calls.add("release");
    }

    @Override
    public void unregisterView() {
        calls.add("unregisterView");
    }

    @Override
    public NativeAdAssets nativeAdAssets() {
        return new NativeAdAssets(Params.create().put(NativeAdAssets.ASSET_TITLE, "Ready title"));
    }

    @Override
    public void onClick() {
        calls.add("onClick");
    }

    @Override
    public void onImpression() {
        calls.add("onImpression");
    }

    @Override
    public void setClickHandler(AdClickHandler handler) {
    }

    @Override
    public View getAdIconView() {
        return null;
    }

    @Override
    public View getMediaView() {
        return null;
    }

    @Override
    public String getMediaViewName() {
        return null;
    }

    @Override
    public View getAdChoicesView() {
        return null;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, MediaView mediaView, AdIconView iconView,
            View... materials) {
        calls.add("register");
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View... clickViews) {
        calls.add("register");
    }

    @Override
    public void destroyAdIconView(View view) {
    }

    @Override
    public void destroyMediaView(View view) {
    }

    @Override
    public void setNativeAdToAdIconView(View view) {
    }

    @Override
    public void setNativeAdToMediaView(View view) {
    }

    @Override
    public void setNativeAdToChoiceView(View view) {
    }

    @Override
    public void close() {
        calls.add("close");
    }
}
