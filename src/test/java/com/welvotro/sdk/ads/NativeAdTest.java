package com.welvotro.sdk.ads;

import static org.junit.Assert.assertEquals;

import com.welvotro.sdk.AdSdkTestEnv;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    /** Records what the host hears from an ad. */
    static final class Events implements RewardAdListener {
        final List<String> seen = new CopyOnWriteArrayList<>();

        @Override
        public void onAdLoaded(Ad ad) {
            seen.add("loaded");
        }

        @Override
        public void onAdError(Ad ad, AdError error) {
            seen.add("error " + error.getErrorCode() + "/" + error.getErrorSubCode() + " " + error.getErrorMessage());
        }

        @Override
        public void onAdShowed(Ad ad) {
            seen.add("showed");
        }

        @Override
        public void onAdClosed(Ad ad) {
            seen.add("closed");
        }

        @Override
        public void onAdClicked(Ad ad) {
            seen.add("clicked");
        }

        @Override
        public void onAdRewarded(Ad ad) {
            seen.add("rewarded");
        }
    }

    static void configureSlot(AdSdkTestEnv env, String slotId) {
        env.app.getSharedPreferences("union_commercial", 0).edit()
                .putString("mediation_" + slotId, "1000")
                .putString("rate_low_" + slotId, "0")
                .putString("rate_high_" + slotId, "5").commit();
    }

    @Test
    public void loadAdAsksTheSlotsNetworkAndReportsItsNoFill() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            configureSlot(env, "feed");
            NativeAd ad = new NativeAd(env.app);
            Events events = new Events();
            ad.setAdListener(events);

            ad.loadAd(AdRequest.newBuilder().pub("feed").channel("news").build());

            AdSdkTestEnv.await("the load result", () -> !events.seen.isEmpty());
            assertEquals("[error 1001/1001 no fill]", events.seen.toString());
            assertEquals(null, ad.getNativeAdAssets());
        }
    }

    @Test
    public void getAdTellsWhyNoCachedAdWasGiven() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            Events events = new Events();
            NativeAd unconfigured = new NativeAd(env.app);
            unconfigured.setAdListener(events);
            unconfigured.getAd(AdRequest.newBuilder().pub("other").channel("news").build());

            configureSlot(env, "feed");
            env.app.getSharedPreferences("union_commercial", 0).edit().putString("rate_low_feed", "3").commit();
            NativeAd missedRate = new NativeAd(env.app);
            missedRate.setAdListener(events);
            missedRate.getAd(AdRequest.newBuilder().pub("feed").channel("news").build());

            env.app.getSharedPreferences("union_commercial", 0).edit().putString("rate_low_feed", "0").commit();
            NativeAd noCache = new NativeAd(env.app);
            noCache.setAdListener(events);
            noCache.getAd(AdRequest.newBuilder().pub("feed").channel("news").build());

            assertEquals("[error 1002/20003 mediation is empty, error 1002/20002 no hit commercial rate,"
                    + " error 1002/20004 no effect ad]", events.seen.toString());
        }
    }
}
