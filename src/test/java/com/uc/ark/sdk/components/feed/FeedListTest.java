package com.uc.ark.sdk.components.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.GeneralCard;
import com.uc.ark.sdk.core.CoreContext;

import java.lang.reflect.Field;

import adapter.RecyclerAdapter;
import config.ConfigCenter;
import dispatch.EventDispatcher;
import feedapi.UiEventDispatcher;
import gj.UiEventHandler;
import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationType;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import requester.ContentRequester;

@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
    /** A channel list as the feed module makes one. */
    static class ChannelList extends BaseFeedListViewController {
        ChannelList(Context context) {
            super(context);
            channelId = "100";
            channelName = "news";
            pickDataHelper = new ContentRequester();
            eventDispatcher = new UiEventDispatcher();
        }

        @Override
        public RecyclerAdapter createAdapter(Context context, String type, CoreContext coreContext, UiEventHandler handler) {
            return new RecyclerAdapter(context, handler);
        }

        @Override
        public String getChannelInfo() {
            return channelName;
        }

        @Override
        public void openSubChannel(long channelId, String channelType, String channelName) {
        }

        @Override
        public void openChannelList() {
        }
    }

    private static String page(String id, String title) {
        return "{\"data\":{\"items\":[{\"id\":\"" + id + "\",\"map\":\"articles\"}],\"articles\":{\"" + id
                + "\":{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"style_type\":-621356050}}}}";
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }

    private static void resetConfigCenter() throws Exception {
        Field config = ConfigCenter.class.getDeclaredField("sInstance");
        config.setAccessible(true);
        config.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        resetConfigCenter();
        EventDispatcher.register(1, new Handler(Looper.getMainLooper()));
    }

    @After
    public void tearDown() throws Exception {
        resetConfigCenter();
        EventDispatcher.register(1, (Handler) null);
    }

    @Test
    public void channelLoadsItsContentAndPullRefreshPutsNewContentOnTop() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(page("a1", "Rain tomorrow")));
        server.enqueue(new MockResponse().setBody(page("a2", "Sun on Sunday")));
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("config_center", Context.MODE_PRIVATE).edit()
                .putString("master_server_url", server.url("/feed").toString()).commit();

        ChannelList list = new ChannelList(context);
        list.initialize();
        list.attachView(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/feed?ch_id=100&ch_name=news", server.takeRequest().getPath().replaceAll("&(method|refresh|owner|seq|key_channel|key_lang)=[^&]*", ""));
        assertEquals(1, list.getAdapter().getItemCount());
        Article first = (Article) ((ContentEntity) list.getItems().get(0)).getBizData();
        assertEquals("Rain tomorrow", first.title);
        RecyclerAdapter.ItemHolder card = list.getAdapter().createViewHolder(new FrameLayout(context), -621356050);
        list.getAdapter().bindViewHolder(card, 0);
        assertTrue(card.getTarget() instanceof GeneralCard);
        assertTrue(texts(card.itemView).contains("Rain tomorrow"));

        list.headerRefreshListener.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.takeRequest().getPath().contains("method=new"));
        assertEquals(2, list.getItems().size());
        assertEquals("Sun on Sunday", ((Article) ((ContentEntity) list.getItems().get(0)).getBizData()).title);
        assertEquals("1 new stories", list.contentView.getTip());
        server.shutdown();
    }

    @Test
    public void destroyedChannelNoLongerFollowsStateNotifications() {
        ChannelList list = new ChannelList(RuntimeEnvironment.getApplication());
        list.initialize();
        NotificationCenter.getInstance().post(new Notification2(NotificationType.STATE_ON, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, list.refreshState.getValue());

        list.destroy();
        NotificationCenter.getInstance().post(new Notification2(NotificationType.STATE_OFF, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, list.refreshState.getValue());
    }
}
