package com.uc.business.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.uc.channelsdk.activation.export.ActivationConfig;
import com.uc.channelsdk.activation.export.Bridge;
import com.uc.channelsdk.activation.export.ChannelMatchResult;
import com.uc.channelsdk.base.business.ProtocolField;
import com.uc.channelsdk.base.business.ServerRequestHandler;
import com.uc.channelsdk.base.export.Const;
import com.uc.channelsdk.base.util.SPrefHelper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import core.AppStartupState;
import request.ActivationRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelDynamicModuleTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        Bridge.instance = null;
        AppStartupState.started(null);
    }

    @Test
    public void moduleInitialisesSdkFromHostStartAndSendsItsRequests() throws Exception {
        // The SDK's preferences outlive a test; an activation stored there would stop this one.
        SPrefHelper.getInstance(RuntimeEnvironment.getApplication()).sharedPreferences.edit().clear().commit();
        Map<String, String> bodies = new ConcurrentHashMap<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            bodies.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = (Const.PATH_SDK_ACTIVE.equals(path)
                    ? "{\"matchResult\":{\"result\":100,\"ch\":\"ch_dyn\"}}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The host's start-up, with its app key and the server the test runs.
        ActivationConfig config = new ActivationConfig("test_app_key");
        config.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
        config.setEnableStat(false);
        AppStartupState.started(new AppStartupState(RuntimeEnvironment.getApplication(), config));

        // The dynamic module loader calls the entry points by reflection.
        ChannelDynamicModule.class.getMethod("checkChannelSDKInitialized").invoke(null);
        assertTrue(Bridge.instance != null);
        ChannelDynamicModule module = new ChannelDynamicModule();
        ActivationRequest request = new ActivationRequest();
        request.intent = new Intent();
        request.adjustInfo = new ProtocolField.AdjustInfo();
        request.adjustInfo.network = "fb";
        AtomicReference<ChannelMatchResult> matched = new AtomicReference<>();
        AtomicReference<Integer> status = new AtomicReference<>();

        assertTrue(module.sendActivationRequestSync(request, (code, result) -> {
            status.set(code);
            matched.set(result);
        }));
        module.sendAttributionRequest(request);
        for (int i = 0; i < 200 && (matched.get() == null || bodies.size() < 2); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(ServerRequestHandler.SUCCESS, (int) status.get());
        assertEquals("ch_dyn", matched.get().ch);
        assertTrue(bodies.get(Const.PATH_SDK_ACTIVE).contains("\"appKey\":\"test_app_key\""));
        assertTrue(bodies.get(Const.PATH_SDK_ATTRIBUTION).contains("\"networkName\":\"fb\""));
    }
}
