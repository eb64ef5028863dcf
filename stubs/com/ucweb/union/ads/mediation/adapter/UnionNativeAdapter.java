/*
 * Stand-in for the union ad network adapter (its ad server is not reachable here): it serves no
 * ad; a load is answered with a "no fill" error through the adapter listener.
 */

package com.ucweb.union.ads.mediation.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.welvotro.sdk.ads.AdClickHandler;
import com.welvotro.sdk.ads.AdError;
import com.welvotro.sdk.ads.AdIconView;
import com.welvotro.sdk.ads.MediaView;
import com.welvotro.sdk.ads.NativeAdAssets;

import config.AdSlotConfig;
import if0.NativeAdapter;

public class UnionNativeAdapter extends NativeAdapter {
    public UnionNativeAdapter(AdSlotConfig info) {
        super(info);
    }

    @Override
    public void loadAd() {
        sendEvent(EVENT_ERROR, new AdError(1001, 1001, "no fill"));
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void unregisterView() {
    }

    @Override
    public NativeAdAssets nativeAdAssets() {
        return null;
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onImpression() {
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
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View... clickViews) {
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
    }
}
