package com.welvotro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.welvotro.sdk.utils.AdnResult;
import com.welvotro.sdk.utils.InitParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UlinkAdSdkTest {
    @Test
    public void checkAvailableAdFindsTheCachedNetworkAndLogsTheGetAdStat() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            long now = System.currentTimeMillis();
            env.app.getSharedPreferences("FlashAdnTimeData", 0).edit()
                    .putString("pid1_so", "1000")
                    .putString("pid1_1000", "1000;0;" + (now - 60000) + "-" + (now + 60000)).commit();

            assertTrue(ULinkAdSdk.checkAvailableAd(env.app, env.param, "pid1", "launch"));

            RecordedRequest stat = env.awaitRequest("/wa", "ev_ac=get_ad&pub=pid1");
            String body = AdSdkTestEnv.body(stat);
            assertTrue(body, body.contains("state=1") && body.contains("scene=launch"));
            assertTrue(body, body.contains("sdk_ve=3.3.2.1") && body.contains("utdid=utdid"));
        }
    }

    @Test
    public void getAdnForAvailableAdTellsWhyNoNetworkIsAvailable() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            SharedPreferences prefs = env.app.getSharedPreferences("FlashAdnTimeData", 0);
            long now = System.currentTimeMillis();
            prefs.edit().putString("a_so", "1000;14")
                    .putString("a_1000", "1000;0")
                    .putString("a_14", "14;0;" + (now - 9000) + "-" + (now - 1000)).commit();

            assertResult(0, "0", "-1", ULinkAdSdk.getAdnForAvailableAd(env.app, "none"));
            // the malformed entry is skipped; the expired window marks the slot as limited
            assertResult(0, "1", "-6", ULinkAdSdk.getAdnForAvailableAd(env.app, "a"));
            prefs.edit().putString("a_14", "14;0;" + (now - 1000) + "-" + (now + 9000)).commit();
            assertResult(1, "14", "", ULinkAdSdk.getAdnForAvailableAd(env.app, "a"));
            assertFalse(ULinkAdSdk.checkAvailableAd(env.app, env.param, "none", "launch"));
        }
    }

    @Test
    public void preLoadFlashAdPreloadsASlotOnlyOncePerInterval() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            InitParam splash = env.param.buildUpon().setSlotId("splashT").build();

            ULinkAdSdk.preLoadFlashAd(splash);
            ULinkAdSdk.preLoadFlashAd(splash);

            env.awaitRequest("/wa", "ev_ct=flashad&ev_ac=preload&pub=splashT");
            env.awaitRequest("/wa", "ev_ct=union&ev_ac=preload&state=1&pub=splashT");
            AdSdkTestEnv.await("no second preload", () -> true);
            assertEquals(1, env.requests.stream()
                    .filter(r -> AdSdkTestEnv.body(r).contains("ev_ac=preload&pub=splashT")).count());
        }
    }

    @Test
    public void checkAvailableAdAfterStartKeepsTheStartParams() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            InitParam other = env.param.buildUpon().setSlotId("other").build();

            ULinkAdSdk.checkAvailableAd(env.app, other, "none", "launch");

            assertSame(env.param, SdkApplication.getInitParam());
        }
    }

    private static void assertResult(int status, String adn, String detail, AdnResult result) {
        assertEquals(status, result.status);
        assertEquals(adn, result.adn);
        assertEquals(detail, result.detail);
    }
}
