/*
 * Listener that PreloadRunnable gives its preloading NativeAd; every callback body is empty, so
 * that ad's events are dropped.
 */
package com.welvotro.sdk.ads;

class PreloadListener implements AdListener {
	final PreloadRunnable owner;

	public PreloadListener(PreloadRunnable r) {
		owner = r;
	}

	@Override
	public void onAdLoaded(Ad ad) {

	}

	@Override
	public void onAdError(Ad ad, AdError error) {
	}

	@Override
	public void onAdShowed(Ad ad) {

	}

	@Override
	public void onAdClosed(Ad ad) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}
}
