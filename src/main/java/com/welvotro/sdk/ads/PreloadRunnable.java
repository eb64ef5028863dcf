/*
 * Task that NativeAd submits to PluginExecutor: when run, it gives a fresh ad a no-op listener,
 * then preloads the same request.
 */
package com.welvotro.sdk.ads;

class PreloadRunnable implements Runnable {
	final NativeAd nativeAd;
	final AdRequest adRequest;

	public PreloadRunnable(NativeAd ad, AdRequest r) {

		nativeAd = ad;
		adRequest = r;
	}

	@Override
	public void run() {
		nativeAd.setAdListener(new PreloadListener(PreloadRunnable.this));
		nativeAd.preLoadAd(adRequest);
	}
}
