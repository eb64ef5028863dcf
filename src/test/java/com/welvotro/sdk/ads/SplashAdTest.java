package com.welvotro.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welvotro.sdk.AdSdkTestEnv;
import com.welvotro.sdk.ULinkAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    @Test
    public void getFlashAdGivesTheCachedAdOfNowAndItsShowPingsTheTracker() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            long now = System.currentTimeMillis();
            JSONArray ads = new JSONArray()
                    .put(new JSONObject().put("id", "old").put("start_time", now - 9000).put("end_time", now - 1000))
                    .put(new JSONObject().put("id", "a7").put("asid", "slot1").put("cover_url", "http://img/a7.png")
                            .put("start_time", now - 1000).put("end_time", now + 9000)
                            .put("impression_url", env.server.url("/imp?id=a7").toString()));
            env.app.getSharedPreferences("FlashAdList", 0).edit().putString("slot1", ads.toString()).commit();

            FlashAd ad = ULinkAdSdk.getFlashAd(env.param);
            assertEquals("a7", ad.getId());
            assertEquals("http://img/a7.png", ad.getImageUrl());

            ULinkAdSdk.statFlashAdShowStart(ad, 1);
            env.awaitRequest("/imp?id=a7", "");
            env.awaitRequest("/wa", "ev_ac=performImpress&pub=slot1");
        }
    }

    @Test
    public void getSplashAdSyncReportsWhyThereIsNoSplashAd() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            long now = System.currentTimeMillis();
            env.app.getSharedPreferences("FlashAdnTimeData", 0).edit()
                    .putString("open_so", "1000")
                    .putString("open_1000", "1000;0;" + (now - 1000) + "-" + (now + 9000)).commit();

            assertNull(NativeAd.getSplashAdSync(env.app, AdRequest.newBuilder().pub("open").build()));
            assertNull(NativeAd.getSplashAdSync(env.app, AdRequest.newBuilder().pub("closed").build()));

            // state 1: the network was listed but had no splash ad ready; 2: no network listed
            env.awaitRequest("/wa", "ev_ac=ad_loaded_f&pub=open&state=1&cost=");
            env.awaitRequest("/wa", "ev_ac=ad_loaded_f&pub=closed&state=2&cost=");
        }
    }

    @Test
    public void loadAdRegistersOnTheMainThreadAndReportsTheNetworksNoFill() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            NativeAdTest.configureSlot(env, "launch");
            SplashAd ad = new SplashAd(env.app);
            NativeAdTest.Events events = new NativeAdTest.Events();
            ad.setAdListener(events);

            ad.loadAd(AdRequest.newBuilder().pub("launch").build());

            AdSdkTestEnv.await("the load result", () -> !events.seen.isEmpty());
            assertEquals("[error 1001/1001 no fill]", events.seen.toString());
        }
    }
}
