package com.ucweb.union.ads.mediation.controller;

import static org.junit.Assert.assertEquals;

import com.welvotro.sdk.AdSdkTestEnv;
import com.welvotro.sdk.ads.NativeAd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMediationControllersTest {
    @Test
    public void aCachedAdIsHandedOutAndItsImpressionReachesTheListenerOnce() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            ReadyNativeAdapter network = new ReadyNativeAdapter("feedM");
            List<String> events = new CopyOnWriteArrayList<>();
            NativeAd ad = network.cacheFetchAndShow(env, "feedM", events);

            assertEquals("Ready title", network.shownTitle.getText().toString());
            assertEquals("union", ad.advertiser());
            ad.closeAd("user");
            assertEquals("[showed]", events.toString());
            assertEquals("[register, close]", network.calls.toString());
        }
    }
}
