package com.zalvilor.android.browser.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;
import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.ZbState;
import com.zalvilor.android.browser.network.NetworkServices;
import com.zalvilor.android.browser.util.ConfigUtils;
import com.zalvilor.android.browser.util.Constants;
import com.zalvilor.android.browser.util.DeviceInfoUtils;
import com.zalvilor.android.browser.util.SharedPreferencesUtils;
import android.os.Looper;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZbRemoteConfigTest {
    private HttpServer server;
    private final List<String> queries = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        ZbState.reset(NetworkServices.class, UpgradeController.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/token", "{\"data\":{\"tk\":\"tok-1\"}}");
        answer("/token-error", "ERROR: busy");
        answer("/config", "{\"cct\":30,\"cft\":60}");
        answer("/config-tk", "{\"cct\":30,\"cft\":60,\"cht\":45,\"tk\":\"tok-2\"}");
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Constants.GET_TOKEN_URL = base + "/token";
        Constants.CHECK_CONFIG_URL = base + "/config";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void answer(String path, final String body) {
        server.createContext(path, exchange -> {
            queries.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void fetchesTokenThenStoresTheServerIntervals() throws Exception {
        UpgradeController.getInstance().addConfigUpgrade().start();
        await(ConfigUtils::shouldRequestConfig);
        assertEquals("tok-1", ConfigUtils.getToken());

        // what the time axis does once its first delay has passed
        UpgradeController.getInstance().checkActions();
        await(() -> SharedPreferencesUtils.getLong2("recommend_interval_time", 0) != 0);
        assertEquals(30 * 60_000L, SharedPreferencesUtils.getLong2("config_interval_time", 0));
        assertEquals(60 * 60_000L, SharedPreferencesUtils.getLong2("recommend_interval_time", 0));
        assertTrue(queries.get(1), queries.get(1).startsWith("/config?v=v"));
        assertTrue(queries.get(1), queries.get(1).contains("&pn=com.mini.browser"));
    }

    @Test
    public void configResponseTokenAndHotUrlIntervalAreStored() throws Exception {
        Constants.CHECK_CONFIG_URL = Constants.CHECK_CONFIG_URL + "-tk";
        // only the missing token keeps the action due
        ConfigUtils.saveVersionName(Browser.getInstance());
        SharedPreferencesUtils.saveString("system_old_language", DeviceInfoUtils.getLocaleString());
        UpgradeAction action = UpgradeController.getInstance().addAction(ConfigUpgrade.class);
        UpgradeController.getInstance().checkActions();
        await(() -> SharedPreferencesUtils.getLong2(ActionConstant.ACTION_CHECK_CONFIGURATION, 0) != 0);
        assertEquals("tok-2", ConfigUtils.getToken());
        assertEquals(45 * 60_000L, SharedPreferencesUtils.getLong2("hot_word_interval_time", 0));
        assertFalse(action.isDue());
    }

    @Test
    public void failedTokenFetchIsRetriedAfterThreeSeconds() throws Exception {
        Constants.GET_TOKEN_URL = Constants.GET_TOKEN_URL + "-error";
        NetworkServices.getInstance().requestToken(null);
        await(() -> queries.size() == 1);
        // the failure arrives on a worker thread in real time; the retry waits 3 s of the main clock
        for (int i = 0; i < 250 && queries.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(2, queries.size());
        assertEquals("", ConfigUtils.getToken());
    }
}
