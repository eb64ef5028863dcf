package com.zalvilor.android.browser.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.ralsadex.mibc.library.TclPusher;
import com.sun.net.httpserver.HttpServer;
import com.zalvilor.android.browser.ZbState;
import com.zalvilor.android.browser.network.NetworkServices;
import com.zalvilor.android.browser.upgrade.UpgradeController;
import com.zalvilor.android.browser.util.ConfigUtils;
import com.zalvilor.android.browser.util.Constants;
import com.zalvilor.android.browser.util.GprdUtil;
import com.zalvilor.android.browser.util.SharedPreferencesUtils;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ZbInitServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        ZbState.reset(NetworkServices.class, UpgradeController.class);
        ReflectionHelpers.setStaticField(TclPusher.class, "context", null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/token", exchange -> {
            byte[] body = "{\"data\":{\"tk\":\"tok-2\"}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Constants.GET_TOKEN_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/token";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void runInit() throws InterruptedException {
        Intent intent = new Intent(app, InitializeService.class).setAction("com.zalvilor.android.browser.service.action.INIT");
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        InitializeService service = Robolectric.buildService(InitializeService.class, intent).create().startCommand(0, 1).get();
        for (int i = 0; i < 250 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(20);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void afterConsentStartsPushAndFetchesTheToken() throws Exception {
        SharedPreferencesUtils.saveInt(GprdUtil.confirmedKey, GprdUtil.stateAccepted);
        runInit();
        assertNotNull(TclPusher.getContext());
        for (int i = 0; i < 250 && !ConfigUtils.shouldRequestConfig(); i++) Thread.sleep(20);
        assertEquals("tok-2", ConfigUtils.getToken());
    }

    @Test
    public void withoutConsentLeavesThePushLibraryAlone() throws Exception {
        SharedPreferencesUtils.saveInt(GprdUtil.confirmedKey, GprdUtil.stateRejected);
        runInit();
        assertNull(TclPusher.getContext());
        assertTrue(GprdUtil.isRejected());
    }
}
