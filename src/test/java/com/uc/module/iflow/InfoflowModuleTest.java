package com.uc.module.iflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.framework.ActivityEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import config.ConfigCenter;
import controller.MessageWhat;
import dispatch.EventDispatcher;
import feedview.FeedListView;
import iflowcore.ServiceBinder;
import iflowparams.ActivityResultData;
import iflowparams.OpenIFlowParams;
import modulecore.WindowManager;
import msgbus.MessageDispatcher;
import navigation.OpenDispatcher;
import navigation.OpenRequest;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import service.ServiceLocator;
import ui.CardNavigator;
import urlmsg.UrlMessage;
import windowstack.ContentWindow;

@RunWith(RobolectricTestRunner.class)
public class InfoflowModuleTest {
    private final List<OpenRequest> opened = new ArrayList<>();
    private InfoflowModule module;

    @Before
    public void setUp() {
        ServiceLocator.register(OpenDispatcher.class, new OpenDispatcher() {
            @Override
            public void open(OpenRequest request) {
                opened.add(request);
            }

            @Override
            public void onSaveState(Bundle bundle) {
            }

            @Override
            public boolean isArkWebWindowExist(ContentWindow window) {
                return false;
            }
        });
        ActivityEx activity = Robolectric.buildActivity(ActivityEx.class).setup().get();
        module = new InfoflowModule(new WindowManager(activity));
    }

    @After
    public void tearDown() throws Exception {
        ServiceLocator.clear();
        resetConfigCenter();
        EventDispatcher.register(1, (Handler) null);
    }

    private static void resetConfigCenter() throws Exception {
        Field config = ConfigCenter.class.getDeclaredField("sInstance");
        config.setAccessible(true);
        config.set(null, null);
    }

    @Test
    public void initShowsTheHomeFeedFromTheServer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"data\":{\"items\":[{\"id\":\"a1\",\"map\":\"articles\"}],"
                + "\"articles\":{\"a1\":{\"id\":\"a1\",\"title\":\"Rain tomorrow\",\"style_type\":7}}}}"));
        server.start();
        resetConfigCenter();
        RuntimeEnvironment.getApplication().getSharedPreferences("config_center", Context.MODE_PRIVATE).edit()
                .putString("master_server_url", server.url("/feed").toString()).commit();
        EventDispatcher.register(1, new Handler(Looper.getMainLooper()));

        ServiceBinder.delegate.sendMessageSync(MessageWhat.INIT);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(server.takeRequest().getPath().startsWith("/feed?ch_id=0"));
        ViewGroup window = (ViewGroup) ServiceBinder.delegate.sendMessageSync(MessageWhat.VIEW);
        FeedListView list = (FeedListView) window.getChildAt(0);
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        server.shutdown();
    }

    @Test
    public void openInfoflowOpensTheArticleOfTheDeeplinkedChannel() {
        Article article = new Article();
        article.url = "http://127.0.0.1/story/42";
        OpenIFlowParams params = new OpenIFlowParams();
        params.url = "http://127.0.0.1/open?ch_id=5";
        params.article = article;

        module.openInfoflow(params);

        assertEquals(1, opened.size());
        assertEquals(CardNavigator.OPEN_ARTICLE, opened.get(0).openType);
        assertSame(article, opened.get(0).extra);
    }

    @Test
    public void scanResultOpensTheScannedAddress() {
        List<String> urls = new ArrayList<>();
        MessageDispatcher.getInstance().register(1100, m -> urls.add(((UrlMessage) m.obj).url));
        ActivityResultData result = new ActivityResultData();
        result.requestCode = 1001;
        result.resultCode = Activity.RESULT_OK;
        result.intent = new Intent().putExtra("SCAN_RESULT", "http://example.test/page");

        module.onActivityResult(result);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(urls.contains("http://example.test/page"));
    }
}
