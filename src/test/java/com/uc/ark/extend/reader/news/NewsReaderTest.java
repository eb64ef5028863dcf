package com.uc.ark.extend.reader.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.extend.toolbar.DefaultTitleBar;
import com.uc.framework.ActivityEx;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import card.CardJumpParams;
import entry.ContentEntry;
import navigation.OpenDispatcher;
import service.ServiceLocator;
import tj.ContentKeys;
import toolbarmodel.ToolbarConfig;
import toolbarmodel.ToolbarItem;
import ui.CardNavigator;
import windowstack.ContentManager;

@RunWith(RobolectricTestRunner.class)
public class NewsReaderTest {
    @Test
    public void titleBarShowsTheTitleAndItsButtonsReachTheReader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> events = new ArrayList<>();
        List<Object> itemViews = new ArrayList<>();
        DefaultTitleBar bar = new DefaultTitleBar(activity, (eventId, params, result) -> {
            events.add(eventId);
            itemViews.add(params == null ? null : params.get(ContentKeys.KEY_ITEM_VIEW));
            return true;
        });
        ToolbarConfig config = new ToolbarConfig();
        ToolbarItem menu = new ToolbarItem();
        menu.type = "menu_item";
        ToolbarItem favorite = new ToolbarItem();
        favorite.type = "favo_item";
        favorite.icon = "iflow_webpage_share_icon.png";
        config.items = Arrays.asList(menu, favorite, null);
        bar.setData(config);
        bar.setTitle("Local news");
        activity.setContentView(bar);

        assertEquals("Local news", ((TextView) bar.findViewById(R.id.brand_title_icon)).getText().toString());
        assertEquals(2, bar.menuContainer.getChildCount());
        assertNotNull(((android.widget.ImageView) ((android.view.ViewGroup) bar.findViewById(R.id.page_menu_id)).getChildAt(0)).getDrawable());
        bar.setFavorite(true);
        assertEquals(true, bar.findViewById(R.id.article_save_button).isSelected());

        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        bar.backButton.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        bar.findViewById(R.id.page_menu_id).performClick();
        assertEquals(Arrays.asList(R.id.back_id), events);
        View menuView = bar.findViewById(R.id.page_menu_id);
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        menuView.performClick();
        assertEquals(Arrays.asList(R.id.back_id, R.id.page_menu_id), events);
        assertSame(menuView, itemViews.get(1));
    }

    @Test
    public void hiddenTransparentTitleBarIsLeftEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultTitleBar bar = new DefaultTitleBar(activity, (eventId, params, result) -> true);
        ToolbarConfig config = new ToolbarConfig();
        config.hidden = true;
        config.style = "transparent";
        bar.setData(config);
        assertEquals(0, bar.getChildCount());
    }

    @Test
    public void cardOpensItsPageInAReaderWindowWhosePageCallsTheJsSdkAndBackClosesIt() {
        ActivityEx activity = Robolectric.buildActivity(ActivityEx.class).setup().get();
        ContentManager windows = new ContentManager();
        List<Integer> hostEvents = new ArrayList<>();
        ReaderController controller = new ReaderController(activity, windows, (eventId, params, result) -> hostEvents.add(eventId) && false);
        controller.initJsContext(() -> "u1", null, null);
        controller.setInfoProvider(info -> new ContentEntry());
        ServiceLocator.register(OpenDispatcher.class, controller);
        CardJumpParams params = new CardJumpParams();
        params.itemId = "42";
        params.contentUrl = "data:text/html,<h1>Local news</h1>";

        CardNavigator.open(params, CardNavigator.OPEN_ARTICLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ReaderWindow window = (ReaderWindow) windows.getCurrentWindow();
        assertSame(controller.currentWindow(), window);
        assertEquals("data:text/html,<h1>Local news</h1>?&ucid=u1", shadowOf(window.getWebWidget().getWebView()).getLastLoadedUrl());
        assertSame(params, controller.getCurrentItem());
        window.getWebWidget().callJsBridge("shell.jsdk.bridge", new String[] {"user.getLoginStatus", "{}", "onStatus", ""});
        assertEquals("onStatus(\"OK\",\"{\\\"result\\\":false}\")", shadowOf(window.getWebWidget().getWebView()).getLastEvaluatedJavascript());
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(null, windows.getCurrentWindow());
        assertTrue(controller.windows.isEmpty());
        assertEquals(Arrays.asList(271, 272, 273), hostEvents.subList(hostEvents.size() - 3, hostEvents.size()));
        ServiceLocator.clear();
    }
}
