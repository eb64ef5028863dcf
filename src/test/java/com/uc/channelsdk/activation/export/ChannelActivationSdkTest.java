package com.uc.channelsdk.activation.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivationSdkTest {
    private HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private Bridge bridge;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            bodies.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = answers.get(path);
            byte[] out = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        ActivationConfig config = new ActivationConfig("test_app_key");
        config.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
        config.setEnableStat(false);
        SPrefHelper.getInstance(RuntimeEnvironment.getApplication()).sharedPreferences.edit().clear().commit();
        Bridge.initialize(RuntimeEnvironment.getApplication(), config);
        bridge = Bridge.getInstance();
    }

    @After
    public void tearDown() {
        server.stop(0);
        Bridge.instance = null;
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ref.get();
    }

    @Test
    public void activationReachesHostAndMarksInstallActivated() throws Exception {
        answers.put(Const.PATH_SDK_ACTIVE, "{\"matchResult\":{\"result\":100,\"ch\":\"ch_matched\",\"bid\":\"b7\"},"
                + "\"extraInfo\":{\"deeplink\":\"https://news.example/a?src_pkg=com.other\"},\"sessionToken\":\"t1\"}");
        bridge.updatePackageInfo(Const.PACKAGE_INFO_CH, "ch_host");
        AtomicReference<ChannelMatchResult> matched = new AtomicReference<>();
        AtomicReference<UCLink> deferred = new AtomicReference<>();
        bridge.setChannelMatchHandler(new Bridge.ChannelMatchHandler() {
            @Override
            public void onReceiveMatchResult(int status, int requestType, ChannelMatchResult result) {
                assertEquals(ServerRequestHandler.SUCCESS, status);
                assertEquals(ChannelMatchResult.NEW_INSTALL_REQUEST, requestType);
                matched.set(result);
            }
        });
        assertTrue(bridge.initSession(new Intent()));
        bridge.setUCLinkParseListener(deferred::set);

        assertTrue(bridge.onReadyToSendActivationRequest());
        ChannelMatchResult result = await(matched);
        assertEquals("ch_matched", result.ch);
        assertEquals(100, result.result);
        String body = bodies.get(Const.PATH_SDK_ACTIVE);
        assertTrue(body, body.contains("\"ch\":\"ch_host\"") && body.contains("\"appKey\":\"test_app_key\"")
                && body.contains("\"is_new\":\"1\""));
        assertEquals("com.other", await(deferred).sourcePackage);
        assertFalse(bridge.needSendActivationRequest());
        assertFalse(bridge.onReadyToSendActivationRequest());
    }

    @Test
    public void attributionTakesHeaviestFittingRuleAndFailuresKeepTheirStatus() throws Exception {
        answers.put(Const.PATH_SDK_ATTRIBUTION, "{\"matchRuleList\":["
                + "{\"weight\":9,\"networkNames\":[\"other\"],\"deeplink\":\"https://x/no\"},"
                + "{\"weight\":5,\"networkNames\":[\"fb\"],\"campaignNames\":[],\"deeplink\":\"https://x/fb\"},"
                + "{\"weight\":1,\"deeplink\":\"https://x/any\"}]}");
        answers.put(Const.PATH_SDK_UTDID_REWRITE, "not json");
        ProtocolField.AdjustInfo adjust = new ProtocolField.AdjustInfo();
        adjust.network = "fb";
        adjust.campaign = "spring";
        bridge.updateAdjustInfo(adjust);
        AtomicReference<MatchRuleResult> rule = new AtomicReference<>();
        AtomicReference<Integer> queryStatus = new AtomicReference<>();
        AtomicReference<Integer> postStatus = new AtomicReference<>();
        bridge.setAttributionMatchHandler(new Bridge.AttributionMatchHandler() {
            @Override
            public void onReceiveAttributionMatchResult(int status, MatchRuleResult result, ProtocolField.AdjustInfo info) {
                rule.set(result);
            }
        });
        bridge.setQueryDeviceInfoHandler(new Bridge.QueryDeviceInfoHandler() {
            @Override
            public void onReceiveDeviceInfo(int status, QueryDeviceInfo deviceInfo) {
                queryStatus.set(status);
            }
        });
        bridge.setChannelPostInfoHandler(new Bridge.ChannelPostInfoHandler() {
            @Override
            public void onPostInfoResult(int status, PostInfoResult postInfoResult) {
                postStatus.set(status);
            }
        });
        AtomicReference<Integer> disagreeStatus = new AtomicReference<>();
        bridge.setDisagreeHandler(new Bridge.DisagreeHandler() {
            @Override
            public void onDisagreeResult(int status, DisagreeResult disagreeResult) {
                disagreeStatus.set(status);
            }
        });
        bridge.sendAttributionRequest();
        bridge.sendQueryUtdidRequest();
        bridge.sendAdditionalInfoRequestNoSession();
        bridge.sendDisagreeRequest();

        assertEquals("https://x/fb", await(rule).deeplink);
        assertEquals(5, rule.get().weight);
        assertEquals(ServerRequestHandler.PARSE_ERROR, (int) await(queryStatus));
        assertEquals(404, (int) await(postStatus));
        // no disagree server configured: nothing is sent to the personalised one
        assertEquals(ServerRequestHandler.REQUEST_URL_ERROR, (int) await(disagreeStatus));
        assertNull(bodies.get(Const.PATH_SDK_ACTIVE));
    }

    @Test
    public void linkFromAnotherAppShowsBackButtonThatReturnsThere() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName other = new ComponentName("com.other", "com.other.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, launcher);
        bridge.setBackDescConfig("Other:Back to Other");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

        UCLink link = bridge.parseUCLink(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://news.example/a?src_pkg=com.other&src_app_nm=Other")));
        assertTrue(link.isShowBack());
        Intent custom = new Intent(Intent.ACTION_VIEW, Uri.parse("ucnews://open?src_pkg=com.other"));
        assertFalse(bridge.parseUCLinkStandalone(custom).isShowBack());
        bridge.addCompatibleSchemes("ucnews://");
        assertTrue(bridge.parseUCLinkStandalone(custom).isShowBack());
        TextView back = (TextView) bridge.backHandler.backView;
        assertEquals("Back to Other", back.getText().toString());

        back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(other, shadowOf(app).getNextStartedActivity().getComponent());
        assertNull(back.getParent());
        controller.pause().resume();
        assertNull(bridge.backHandler.backView);
    }
}
