package com.welvotro.sdk.ads;

import static org.junit.Assert.assertEquals;

import com.welvotro.sdk.AdSdkTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoAdTest {
    @Test
    public void loadAdReportsTheNetworksNoFillToTheListener() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            NativeAdTest.configureSlot(env, "reward");
            RewardedVideoAd ad = new RewardedVideoAd(env.app);
            NativeAdTest.Events events = new NativeAdTest.Events();
            ad.setAdListener(events);

            ad.loadAd(AdRequest.newBuilder().pub("reward").build());

            AdSdkTestEnv.await("the load result", () -> !events.seen.isEmpty());
            assertEquals("[error 1001/1001 no fill]", events.seen.toString());
            assertEquals("", ad.advertiser());
        }
    }
}
