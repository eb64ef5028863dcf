package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.uc.ark.extend.gallery.InfoFlowGalleryWindow;
import com.uc.ark.extend.reader.news.ReaderWindow;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import adlinks.AdLinkOpener;
import config.ConfigCenter;
import feedview.FeedListView;
import mainframe.ActivityResultRouter;
import mainframe.HostedWindow;
import mainframe.MainFrameHolder;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.RuntimeEnvironment;
import ui.ContentWindow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainBrowserTest {
    @Test
    public void backClosesThePageThenLeavesTheBrowser() {
        InnerUCMobile activity = Robolectric.buildActivity(InnerUCMobile.class).setup().get();
        AdLinkOpener.open("https://example.org/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/", MainFrameHolder.getInstance().getTopWebView().getUrl());
        pressBack(activity);
        assertNull(MainFrameHolder.getInstance().getTopWebView());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeShowsTheFeedWhoseCardsOpenInTheReaderAndTheGallery() throws Exception {
        MockWebServer server = new MockWebServer();
        try {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String url = server.url("/").toString();
                    return request.getPath().startsWith("/feed") ? new MockResponse().setBody("{\"data\":{\"items\":["
                            + "{\"id\":\"a1\",\"map\":\"articles\"},{\"id\":\"a2\",\"map\":\"articles\"}],\"articles\":{"
                            + "\"a1\":{\"id\":\"a1\",\"title\":\"Rain tomorrow\",\"style_type\":-621356050,\"url\":\"" + url + "story/a1\"},"
                            + "\"a2\":{\"id\":\"a2\",\"title\":\"Harbour\",\"style_type\":-621356050,\"content_type\":1,"
                            + "\"images\":[{\"url\":\"" + url + "p1.png\"}]}}}}") : new MockResponse().setResponseCode(404);
                }
            });
            Field config = ConfigCenter.class.getDeclaredField("sInstance");
            config.setAccessible(true);
            config.set(null, null);
            RuntimeEnvironment.getApplication().getSharedPreferences("config_center", Context.MODE_PRIVATE).edit()
                    .putString("master_server_url", server.url("/feed").toString()).commit();
            InnerUCMobile activity = Robolectric.buildActivity(InnerUCMobile.class).setup().visible().get();
            FeedListView feed = (FeedListView) ((android.view.ViewGroup) ((ContentWindow) MainFrameHolder.getInstance()
                    .getActiveView()).getChildAt(0)).getChildAt(0);
            for (int i = 0; i < 50 && feed.recyclerView.getChildCount() < 2; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }

            feed.recyclerView.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            ReaderWindow reader = (ReaderWindow) ((HostedWindow) MainFrameHolder.getInstance().getActiveView()).window;
            assertTrue(shadowOf(reader.getWebWidget().getWebView()).getLastLoadedUrl().startsWith(server.url("/story/a1") + "?&ucid="));
            Object sdk = shadowOf(reader.getWebWidget().getWebView()).getJavascriptInterface("UCShellJava");
            sdk.getClass().getMethod("sdkInvoke", String.class, String.class, String.class, String.class)
                    .invoke(sdk, "user.getLoginStatus", "{}", "onStatus", "");
            assertEquals("onStatus(\"OK\",\"{\\\"result\\\":false}\")",
                    shadowOf(reader.getWebWidget().getWebView()).getLastEvaluatedJavascript());
            Object ucweb = shadowOf(reader.getWebWidget().getWebView()).getJavascriptInterface("ucweb");
            ucweb.getClass().getMethod("invoke", String.class, String[].class).invoke(ucweb, "shell.jsdk.bridge",
                    new String[] {"user.getLoginStatus", "{}", "onLogin", ""});
            assertEquals("onLogin(\"OK\",\"{\\\"result\\\":false}\")",
                    shadowOf(reader.getWebWidget().getWebView()).getLastEvaluatedJavascript());
            pressBack(activity);
            assertFalse(MainFrameHolder.getInstance().getActiveView() instanceof HostedWindow);

            feed.recyclerView.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((HostedWindow) MainFrameHolder.getInstance().getActiveView()).window instanceof InfoFlowGalleryWindow);
            pressBack(activity);
            assertFalse(MainFrameHolder.getInstance().getActiveView() instanceof HostedWindow);
            assertFalse(activity.isFinishing());
        } finally {
            try {
                server.shutdown();
            } catch (java.io.IOException stillServing) {
                // a connection that the app still holds keeps the server's queue busy; every check has run
            }
        }
    }

    /** The device's back key: down, then up, as the system hands it to the activity. */
    private static void pressBack(InnerUCMobile activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void activityResultGoesOnceToItsCallback() {
        InnerUCMobile activity = Robolectric.buildActivity(InnerUCMobile.class).setup().get();
        List<Integer> results = new ArrayList<>();
        ActivityResultRouter.getInstance().callbacks.put(7, new ActivityResultRouter.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                results.add(resultCode);
            }
        });
        activity.onActivityResult(7, 3, null);
        activity.onActivityResult(7, 4, null);
        assertEquals(List.of(3), results);
    }
}
