package com.uc.ark.sdk.components.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mini.browser.R;
import com.uc.ark.base.ui.widget.TabLayout;
import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.data.biz.ChannelListDao;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.AbstractCard;
import com.uc.framework.ActivityEx;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import channeledit.ChannelEditWindow;
import config.ConfigCenter;
import datasource.DefaultChannelSource;
import dispatch.EventDispatcher;
import ei.CardFactories;
import feedsdk.FeedPagerConfig;
import flowenv.FlowContext;
import gj.CardViewDecorator;
import gj.UiEventHandler;
import hometab.HomeChannelList;
import hostimpl.HostServices;
import modulecore.WindowManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import requester.ContentRequester;

@RunWith(RobolectricTestRunner.class)
public class FeedPagerTest {
    private static final String CHANNELS = "{\"data\":{\"channels\":["
            + "{\"id\":100,\"name\":\"News\",\"is_fixed\":true,\"is_default\":true},"
            + "{\"id\":200,\"name\":\"Sports\",\"is_default\":true},"
            + "{\"id\":300,\"name\":\"Music\",\"is_default\":true},"
            + "{\"id\":400,\"name\":\"Cars\"}]}}";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Field config = ConfigCenter.class.getDeclaredField("sInstance");
        config.setAccessible(true);
        config.set(null, null);
        EventDispatcher.register(1, new Handler(Looper.getMainLooper()));
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("method=channel")) {
                    return new MockResponse().setBody(CHANNELS);
                }
                String id = request.getRequestUrl().queryParameter("ch_id");
                return new MockResponse().setBody("{\"data\":{\"items\":[{\"id\":\"a" + id + "\",\"map\":\"articles\"}],"
                        + "\"articles\":{\"a" + id + "\":{\"id\":\"a" + id + "\",\"title\":\"Story of " + id + "\",\"style_type\":7}}}}");
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        EventDispatcher.register(1, (Handler) null);
        server.shutdown();
    }

    /** The pager of config, its channels' lists made as the home feed makes them, shown in activity. */
    private static FeedPagerController openPager(ActivityEx activity, FeedPagerConfig config) {
        FeedPagerController pager = new FeedPagerController(config);
        pager.setControllerFactory((channel, pagerConfig, handler) -> {
            HomeChannelList list = new HomeChannelList(pagerConfig.context, channel.id, channel.name);
            list.initialize();
            return list;
        });
        pager.initViews();
        activity.setContentView(pager.rootLayout);
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    private static List<String> tabTitles(FeedPagerController pager) {
        TabLayout tabs = pager.rootLayout.findViewById(R.id.channel_title_tab);
        List<String> titles = new ArrayList<>();
        for (TabLayout.Tab tab : tabs.tabs) {
            titles.add(tab.customView.getText().toString());
        }
        return titles;
    }

    @Test
    public void channelsShowAsTabsEachWithItsListAndAnEditedOrderIsStored() {
        ActivityEx activity = Robolectric.buildActivity(ActivityEx.class).setup().get();
        activity.getSharedPreferences("config_center", Context.MODE_PRIVATE).edit()
                .putString("master_server_url", server.url("/feed").toString()).commit();
        FlowContext flowContext = new FlowContext(new WindowManager(activity));
        ChannelListDao dao = DefaultChannelSource.openDao(activity, "feed_pager_test.db");
        FeedPagerConfig config = new FeedPagerConfig();
        config.context = activity;
        config.channelKey = "recommend";
        config.channelSource = new DefaultChannelSource("recommend", dao);
        config.dataSource = new ContentRequester();
        config.channelEditHandler = new HostServices.ChannelEditOpener(flowContext);
        FeedPagerController pager = openPager(activity, config);

        // The server's channels that the user has show as tabs, in order; the first is shown.
        assertEquals(List.of("News", "Sports", "Music"), tabTitles(pager));
        assertEquals(100L, pager.getCurrentChannelId());

        // Picking the second tab shows the Sports list with its own stories.
        TabLayout tabs = pager.rootLayout.findViewById(R.id.channel_title_tab);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200L, pager.getCurrentChannelId());
        BaseFeedListViewController sports = (BaseFeedListViewController) pager.findControllerById("200");
        assertEquals("Story of 200", ((Article) sports.getItems().get(0).getBizData()).title);
        assertTrue(FeedPagerController.viewPagerOf(pager).getChildCount() > 0);

        // The edit button opens the editor; moving Music to the front is stored and shown.
        pager.handleEvent(100116, null, null);
        ChannelEditWindow editor = (ChannelEditWindow) flowContext.contentManager.getCurrentWindow();
        editor.moveChannel(2, 0);
        editor.close();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> stored = new ArrayList<>();
        for (ChannelEntity entity : new DefaultChannelSource("recommend", dao).getCachedChannels()) {
            stored.add(entity.getTitle());
        }
        assertEquals(List.of("Music", "News", "Sports", "Cars"), stored);
        assertEquals(List.of("Music", "News", "Sports"), tabTitles(pager));
        assertEquals(200L, pager.getCurrentChannelId());
        assertTrue(flowContext.contentManager.getCurrentWindow() == null);
    }

    /** A card that remembers whether its list was last told it is shown. */
    static class WatchingCard extends AbstractCard {
        static final int TYPE = 7357;
        Boolean shown;

        WatchingCard(Context context, UiEventHandler handler) {
            super(context, handler);
        }

        @Override
        public void onVisibleChanged(boolean visible) {
            shown = visible;
        }

        @Override
        public void unBindImageView() {
        }

        @Override
        public int getCardType() {
            return TYPE;
        }

        @Override
        public void onCreate(Context context) {
        }

        @Override
        public void onThemeChanged() {
        }

        @Override
        public void setCardViewDecorator(CardViewDecorator decorator) {
        }
    }

    @Test
    public void hidingAndShowingThePagerReachesTheListOfALaterChannel() {
        CardFactories.get().register(WatchingCard.TYPE, (context, handler, type) -> new WatchingCard(context, handler));
        ActivityEx activity = Robolectric.buildActivity(ActivityEx.class).setup().get();
        activity.getSharedPreferences("config_center", Context.MODE_PRIVATE).edit()
                .putString("master_server_url", server.url("/feed").toString()).commit();
        FeedPagerConfig config = new FeedPagerConfig();
        config.context = activity;
        config.channelKey = "recommend";
        config.channelSource = new DefaultChannelSource("recommend", DefaultChannelSource.openDao(activity, "feed_pager_visible_test.db"));
        config.dataSource = new ContentRequester();
        FeedPagerController pager = openPager(activity, config);

        // The pager moves on to the third channel, Music, whose list shows one watching card.
        FeedPagerController.viewPagerOf(pager).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300L, pager.getCurrentChannelId());
        BaseFeedListViewController music = (BaseFeedListViewController) pager.findControllerById("300");
        ContentEntity watched = new ContentEntity();
        watched.setCardType(WatchingCard.TYPE);
        music.getItems().add(0, watched);
        music.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        WatchingCard card = (WatchingCard) music.recyclerView.getChildAt(0);

        pager.setUserVisible(false);
        assertEquals(Boolean.FALSE, card.shown);
        pager.setUserVisible(true);
        assertEquals(Boolean.TRUE, card.shown);
    }
}
