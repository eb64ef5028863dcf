/*
 * Extends IAdController with the native-ad surface, and nearly every method is keyed by the ad's
 * String id. It covers reading assets and the NativeAd, getting or binding media, icon and
 * AdChoices views, and registering views for interaction. It also covers playing, stopping and
 * resizing video, wait and video callbacks, and teardown through detach, unregister, destroy,
 * closeAd and clear.
 */
package com.welvotro.sdk.ads.Interface;

import android.view.View;
import android.view.ViewGroup;

import com.welvotro.sdk.ads.AdClickHandler;
import com.welvotro.sdk.ads.AdIconView;
import com.welvotro.sdk.ads.IAdWaitCallback;
import com.welvotro.sdk.ads.IVideoLifeCallback;
import com.welvotro.sdk.ads.MediaView;
import com.welvotro.sdk.ads.NativeAd;
import com.welvotro.sdk.ads.NativeAdAssets;

public interface INativeController extends IAdController {

    View getMediaView(String id);

    String getMediaViewName(String id);

    View getAdIconView(String id);

    void detach(NativeAd nativeAd);

    void setClickHandler(AdClickHandler adClickHandler, String id);

    View getAdChoicesView(String id);

    NativeAdAssets nativeAdAssets(String id);

    NativeAd query(String id);

    /**
     * By Java varargs rules the trailing views may be passed as none at all. The overload below
     * omits the MediaView and AdIconView arguments.
     */
    void registerViewForInteraction(String id, ViewGroup viewGroup, MediaView mediaView, AdIconView adIconView, View... views);

    void registerViewForInteraction(String id, ViewGroup viewGroup, View... views);

    void stop(View view, String id);

    void destroy(String id);

    void setNativeAdToMediaView(View mediaView, String id);

    void setNativeAdToAdIconView(View adIconView, String id);

    void setNativeAdToChoiceView(View choiceView, String id);

    void destroyAdIconView(View adIconView, String id);

    void destroyMediaView(View view, String id);

    void play(View view, String id);

    void resize(View view, String id, int width, int height);

    void setWaitCallback(final IAdWaitCallback callback, String id);

    void setVideoLifeCallback(IVideoLifeCallback videoState, String id);

    void unregister(String id);

    void closeAd(String adId, String packageName);

    /**
     * Takes no id, unlike the per-ad teardown methods above.
     */
    void clear();

}
