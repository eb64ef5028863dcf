package com.ucweb.union.ads.mediation.controller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvotro.sdk.AdSdkTestEnv;
import com.welvotro.sdk.ads.NativeAd;

import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdActionReceiverTest {
    @Test
    public void aShownAdsClickAndImpressionBroadcastsReachItsNetworkUntilItIsDestroyed() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            ReadyNativeAdapter network = new ReadyNativeAdapter("feedR");
            NativeAd ad = network.cacheFetchAndShow(env, "feedR", new CopyOnWriteArrayList<>());
            LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(env.app);

            broadcasts.sendBroadcast(new Intent(NativeController.ACTION_CLICK_PREFIX + ":" + ad.getId()));
            broadcasts.sendBroadcast(new Intent(NativeController.ACTION_IMPRESSION_PREFIX + ":" + ad.getId()));
            broadcasts.sendBroadcast(new Intent(NativeController.ACTION_CLICK_PREFIX + ":N/other"));
            AdSdkTestEnv.await("the broadcasts", () -> network.calls.size() > 2);
            ad.destroy();
            broadcasts.sendBroadcast(new Intent(NativeController.ACTION_CLICK_PREFIX + ":" + ad.getId()));
            AdSdkTestEnv.await("nothing", () -> true);

            assertEquals("[register, onClick, onImpression, release]", network.calls.toString());
        }
    }
}
