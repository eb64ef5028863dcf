package com.uc.module.iflow.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.uc.framework.ActivityEx;
import com.uc.module.iflow.InfoflowModule;

import modulecore.WindowManager;
import android.os.Handler;
import android.os.Looper;

import com.uc.ark.base.ui.widget.TabLayout;
import com.uc.ark.sdk.components.card.model.Article;

import java.lang.reflect.Field;

import config.ConfigCenter;
import datasource.DefaultChannelSource;
import dispatch.EventDispatcher;
import feedapi.FeedListController;
import feedsdk.FeedPagerConfig;
import hometab.HomeChannelList;
import jsbridge.JsResult;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;

import service.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeVideoFeedTest {
    private static final String CHANNELS = "{\"data\":{\"channels\":[{\"id\":101,\"name\":\"Funny\",\"is_fixed\":true},"
            + "{\"id\":102,\"name\":\"Sports\",\"is_default\":true},{\"id\":103,\"name\":\"Cooking\"}]}}";
    private static final String FEED = "{\"data\":{\"items\":[{\"id\":\"v1\",\"map\":\"articles\"}],"
            + "\"articles\":{\"v1\":{\"id\":\"v1\",\"title\":\"Cat meets cucumber\",\"style_type\":7}}}}";

    private static void resetConfigCenter() throws Exception {
        Field config = ConfigCenter.class.getDeclaredField("sInstance");
        config.setAccessible(true);
        config.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        ServiceLocator.clear();
        resetConfigCenter();
        EventDispatcher.register(1, (Handler) null);
    }

    @Test
    public void videoTabShowsTheServersChannelsAndTheFirstChannelsFeedAndAnswersVoteCalls() throws Exception {
        resetConfigCenter();
        EventDispatcher.register(1, new Handler(Looper.getMainLooper()));
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().contains("method=channel") ? CHANNELS : FEED);
            }
        });
        server.start();
        ActivityEx activity = Robolectric.buildActivity(ActivityEx.class).setup().get();
        activity.getSharedPreferences("config_center", Activity.MODE_PRIVATE).edit()
                .putString("master_server_url", server.url("/feed").toString()).commit();

        // The browser asks the feed module for its video tab.
        HomeVideoFeedController controller = (HomeVideoFeedController) new InfoflowModule(new WindowManager(activity)).getHomeVideo();
        FeedPagerConfig config = HomeVideoFeedController.getHostConfig(controller);
        activity.setContentView(controller.container);
        shadowOf(Looper.getMainLooper()).idle();

        // Only fixed and default channels become tabs.
        TabLayout tabs = (TabLayout) controller.container.getChildAt(1);
        assertEquals(2, tabs.tabs.size());
        assertEquals("Funny", tabs.tabs.get(0).customView.getText().toString());
        assertEquals("Sports", tabs.tabs.get(1).customView.getText().toString());
        assertEquals(101, controller.getCurrentChannelId());

        FeedListController page = (FeedListController) controller.pages.get(0);
        assertSame(HomeVideoFeedController.getViewPager(controller), page.getView().getParent());
        assertEquals("Cat meets cucumber", ((Article) page.getItems().get(0).getBizData()).title);
        assertTrue(server.getRequestCount() >= 2);

        // A listed channel that is no tab becomes one when it is opened, and the list is kept so.
        controller.openChannelById(103);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cooking", tabs.tabs.get(2).customView.getText().toString());
        assertEquals(103, controller.getCurrentChannelId());
        assertTrue(config.channelSource.getCachedChannels().get(2).isDefault());

        controller.handleJsCall(new JSONObject("{\"article_id\":\"v1\",\"pro\":3}"), "alphaNews", "alphaNews.onVoteStatusChanged");
        JsResult result = controller.handleJsCall(new JSONObject("{\"article_id\":\"v1\"}"), "alphaNews", "alphaNews.queryVoteStatus");
        assertEquals(JsResult.Status.OK, result.status);
        assertEquals(3, new JSONObject(result.result).getInt("pro"));
        assertNull(controller.handleJsCall(new JSONObject(), "user", "user.getInfo"));
        server.shutdown();
    }
}
