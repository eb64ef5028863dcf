package com.uc.webkit.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.base.stat.SdkWaStatBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CdServiceworkerPushTest {
    @Test
    public void registerConfigLoadsThePageAndItsReportStoresThePushId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> stats = new CopyOnWriteArrayList<>();
        SdkWaStatBridge.getInstance().setWAStat((event, params) -> stats.add(params.get("key")));
        CDToServiceWorkerPushManager.init(context);
        CDToServiceWorkerPushManager manager = CDToServiceWorkerPushManager.getInstance();

        JSONObject config = new JSONObject().put("messageId", 0).put("messageName", "sw_register_news")
                .put("netType", 255).put("startDate", "2000-01-01 00:00:00").put("endDate", "2999-01-01 00:00:00")
                .put("url", "https://push.test/register.html").put("scope", "https://push.test/");
        // An entry without an end date is not taken.
        manager.onCDChanged("sw_register", new JSONObject(config.toString()).put("messageName", "sw_register_x")
                .put("endDate", "").toString());
        manager.onCDChanged("sw_register", config.toString());

        // the push thread prepares its handler in real time, while the test's clock is fake
        for (int i = 0; i < 500 && CDToServiceWorkerPushManager.getWorkerHandler() == null; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 500 && CDToServiceWorkerPushManager.getPendingLoads(manager).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(CDToServiceWorkerPushManager.getPendingLoads(manager).containsKey("https://push.test/register.html"));
        assertEquals(List.of("cdpush_reg"), stats);

        // The page reports its registration through its script interface.
        manager.new UCCDPushRegisterCallback().onRegistered(" https://push.test/ ", " pid-1 ");
        assertEquals("pid-1", context.getSharedPreferences("CDToServiceWorkerPushManager_1", Context.MODE_PRIVATE)
                .getString("https://push.test/", null));
        assertEquals(List.of("cdpush_reg", "cdpush_reged"), stats);
    }
}
