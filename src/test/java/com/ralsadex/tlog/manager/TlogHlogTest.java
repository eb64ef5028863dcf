package com.ralsadex.tlog.manager;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TlogHlogTest {
    private HttpServer server;
    private final LinkedBlockingQueue<String> uploads = new LinkedBlockingQueue<>();
    private final AtomicInteger failuresLeft = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            int code = failuresLeft.getAndDecrement() > 0 ? 500 : 200;
            if (code == 200) {
                uploads.add(gunzipPart(body));
            }
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
        UrlConfig.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/log");
        HLogManager.putAppInfo(RuntimeEnvironment.getApplication(), "key-1", "app-1", "acc-1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String gunzipPart(byte[] body) throws java.io.IOException {
        for (int i = 0; i + 1 < body.length; i++) {
            if ((body[i] & 0xff) == 0x1f && (body[i + 1] & 0xff) == 0x8b) {
                return new String(new GZIPInputStream(new ByteArrayInputStream(body, i, body.length - i)).readAllBytes(),
                        StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    @Test
    public void eventIsUploadedInsideDeviceHeader() throws Exception {
        HLogManager.logEventWithValue("open", "home", "v1");
        String upload = uploads.poll(10, TimeUnit.SECONDS);
        assertTrue(upload, upload.startsWith("{\"he\":{") && upload.contains("\"ai\":\"app-1\"")
                && upload.contains("\"d\":{\"et\":[{") && upload.contains("\"open\"") && upload.endsWith("]}}"));
    }

    @Test
    public void failedBatchIsCachedAndSentOnNextFlush() throws Exception {
        failuresLeft.set(1);
        HLogManager.logEvent("share", "menu");
        HLogManager.flush();
        String upload = uploads.poll(10, TimeUnit.SECONDS);
        assertTrue(upload, upload.contains("\"share\"") && upload.endsWith("}]}}"));
    }
}
