package com.uc.base.net.unet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.uc.base.net.adaptor.NetHeaders;
import http.UnetRequestApi;
import http.UnetResponseApi;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import metrics.HttpConnectionMetrics;
import metrics.MetricsType;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unetapi.UnetEventListener;

@RunWith(RobolectricTestRunner.class)
public class UnetHttpClientTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        UNetContext.initializeUNetContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void syncClientFollowsRedirectAndReadsTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/final"));
        server.enqueue(new MockResponse().setHeader("Etag", "v1").setBody("hello"));
        HttpClientSync client = new HttpClientSync();
        UnetRequestApi request = client.getRequest(server.url("/start").toString());
        request.addHeader("X-Test", "1");
        UnetResponseApi response = client.sendRequest(request);

        assertEquals(200, response.getStatusCode());
        assertEquals("v1", response.getEtag());
        assertEquals("hello", read(response.readResponse()));
        server.takeRequest();
        RecordedRequest followed = server.takeRequest();
        assertEquals("/final", followed.getPath());
        assertEquals("1", followed.getHeader("X-Test"));
    }

    @Test
    public void syncResponseGivesTheCookiesTheServerSets() throws Exception {
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "sid=1").setBody("ok"));
        HttpClientSync client = new HttpClientSync();
        UnetResponseApi response = client.sendRequest(client.getRequest(server.url("/login").toString()));
        assertEquals(Arrays.asList("sid=1"), Arrays.asList(response.getCookies()));
    }

    @Test
    public void asyncClientDeliversStatusHeadersBodyAndMetrics() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Encoding", "identity").setBody("payload"));
        List<String> events = new ArrayList<>();
        HttpClientAsync client = new HttpClientAsync(new Recorder(events));
        UnetRequestApi request = client.getRequest(server.url("/feed").toString());
        request.setBodyProvider("q=1".getBytes("UTF-8"));
        client.sendRequest(request);
        for (int i = 0; i < 500 && !events.contains("metrics none"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[status 200 HTTP/1.1 OK, headers, body payload, metrics none]", events.toString());
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        assertEquals("q=1", sent.getBody().readUtf8());
    }

    @Test
    public void asyncClientUsedTwiceDeliversOnlyTheSecondBody() throws Exception {
        server.enqueue(new MockResponse().setBody("first"));
        server.enqueue(new MockResponse().setBody("second"));
        List<String> events = new ArrayList<>();
        HttpClientAsync client = new HttpClientAsync(new Recorder(events));
        for (String path : new String[] {"/a", "/b"}) {
            events.clear();
            client.sendRequest(client.getRequest(server.url(path).toString()));
            for (int i = 0; i < 500 && !events.contains("metrics none"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        assertEquals("[status 200 HTTP/1.1 OK, headers, body second, metrics none]", events.toString());
    }

    @Test
    public void failuresComeBackAsNetErrorCodes() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpClientSync client = new HttpClientSync();
        assertNull(client.sendRequest(client.getRequest("http://127.0.0.1:" + closedPort + "/")));
        assertEquals(-102, client.errorCode());

        List<String> events = new ArrayList<>();
        HttpClientAsync async = new HttpClientAsync(new Recorder(events));
        async.sendRequest(async.getRequest("http://127.0.0.1:" + closedPort + "/"));
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[error -102]", events.toString());
    }

    @Test
    public void defaultProxyCarriesRequestsForOtherHosts() throws Exception {
        server.enqueue(new MockResponse().setBody("via proxy"));
        UNetContext.configDefaultProxy();
        UNetContext.setSystemProxy(server.getHostName(), server.getPort());
        try {
            HttpClientSync client = new HttpClientSync();
            UnetResponseApi response = client.sendRequest(client.getRequest("http://news.invalid/today"));
            assertEquals("via proxy", read(response.readResponse()));
            assertEquals("http://news.invalid/today", server.takeRequest().getRequestLine().split(" ")[1]);
        } finally {
            UNetContext.setFollowSystemProxy(false);
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }

    private static final class Recorder implements UnetEventListener {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void onStatusMessage(int statusCode, String protocolVersion, String statusMessage) {
            events.add("status " + statusCode + " " + protocolVersion + " " + statusMessage);
        }

        @Override
        public void onHeaderReceived(NetHeaders headers) {
            events.add("headers");
        }

        @Override
        public void onBodyReceived(int length, byte[] data) {
            events.add("body " + new String(data, 0, length));
        }

        @Override
        public void onMetrics(HttpConnectionMetrics metrics) {
            events.add("metrics " + metrics.getMetric(MetricsType.METRICS_TYPE_DECOMPRESS_ALG));
        }

        @Override
        public void onError(int errorCode, String message) {
            events.add("error " + errorCode);
        }

        @Override
        public boolean onRedirect(String url) {
            return false;
        }
    }
}
