package com.welvotro.sdk.ads;

import static org.junit.Assert.assertEquals;

import com.welvotro.sdk.AdSdkTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    @Test
    public void loadAdReportsTheNetworksNoFillToTheListener() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            NativeAdTest.configureSlot(env, "banner");
            BannerAdView ad = new BannerAdView(env.app);
            NativeAdTest.Events events = new NativeAdTest.Events();
            ad.setAdListener(events);

            ad.loadAd(AdRequest.newBuilder().pub("banner").build());

            AdSdkTestEnv.await("the load result", () -> !events.seen.isEmpty());
            assertEquals("[error 1001/1001 no fill]", events.seen.toString());
            assertEquals("", ad.advertiser());
        }
    }

    @Test
    public void aBannerWithoutAListenerIgnoresItsLoadError() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            NativeAdTest.configureSlot(env, "banner");
            BannerAdView quiet = new BannerAdView(env.app);
            BannerAdView ad = new BannerAdView(env.app);
            NativeAdTest.Events events = new NativeAdTest.Events();
            ad.setAdListener(events);

            quiet.loadAd(AdRequest.newBuilder().pub("banner").build());
            ad.loadAd(AdRequest.newBuilder().pub("banner").build());

            // the listener-less banner's error reaches the main thread before this one's
            AdSdkTestEnv.await("the load result", () -> !events.seen.isEmpty());
            assertEquals("[error 1001/1001 no fill]", events.seen.toString());
        }
    }
}
