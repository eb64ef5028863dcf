package com.ucweb.union.ads;

import static org.junit.Assert.assertEquals;

import com.welvotro.sdk.AdSdkTestEnv;
import com.welvotro.sdk.ads.FlashAd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnionAdsSdkTest {
    @Test
    public void traceEventPingsEachClickTrackerOnce() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            String first = env.server.url("/click?n=1").toString();
            String second = env.server.url("/click?n=2").toString();
            FlashAd ad = new FlashAd(new JSONObject().put("id", "f1").put("click_url", first)
                    .put("click_urls", new JSONArray().put(second).put(first)));

            UnionAdsSdk.traceEvent(env.app, "click", ad);
            UnionAdsSdk.traceEvent(env.app, "expand", ad);

            env.awaitRequest("/click?n=1", "");
            env.awaitRequest("/click?n=2", "");
            AdSdkTestEnv.await("no more pings", () -> true);
            assertEquals(2, env.requests.stream().filter(r -> r.getPath().startsWith("/click")).count());
        }
    }
}
