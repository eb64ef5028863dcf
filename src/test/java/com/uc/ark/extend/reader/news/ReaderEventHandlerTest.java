package com.uc.ark.extend.reader.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mini.browser.R;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.framework.ActivityEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gj.UiEventHandler;
import like.LikeManager;
import menu.PageMenu;
import tj.ContentKeys;
import toolbarmodel.ToolbarConfig;
import toolbarmodel.ToolbarItem;
import windowstack.ContentManager;
import wj.EventParams;

@RunWith(RobolectricTestRunner.class)
public class ReaderEventHandlerTest {
    private final List<Integer> callbackEvents = new ArrayList<>();
    private ReaderEventHandler handler;

    @Before
    public void setUp() {
        ActivityEx activity = Robolectric.buildActivity(ActivityEx.class).setup().get();
        ContentManager manager = new ContentManager();
        UiEventHandler callback = (eventId, params, result) -> {
            callbackEvents.add(eventId);
            return false;
        };
        handler = new ReaderEventHandler(new ReaderController(activity, manager, callback), manager, callback);
    }

    @Test
    public void likeShowsOnTheItemsViewsAtOnce() {
        Article article = new Article();
        article.id = "a1";
        article.ch_id = "12";
        article.hasLike = true;
        article.like_count = 8;
        List<String> shown = new ArrayList<>();
        LikeManager.getInstance().addListener("a1", (itemId, liked, count) -> shown.add(itemId + " " + liked + " " + count));
        EventParams params = EventParams.obtain();
        params.put(ContentKeys.ARTICLE, article);
        handler.handleEvent(R.id.ID_LIKE, params, null);
        assertEquals(Arrays.asList("a1 true 8"), shown);
    }

    @Test
    public void shareMoreOpensTheShareSheet() {
        assertTrue(handler.handleEvent(R.id.ID_SHARE_MORE, EventParams.obtain(), null));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
    }

    @Test
    public void pageMenuOffersFavoriteWhenTheBarHasItAndSavesThroughTheCallback() {
        ToolbarItem favorite = new ToolbarItem();
        favorite.type = "favo_panel_item";
        ToolbarConfig config = new ToolbarConfig();
        config.items = Arrays.asList(favorite);
        EventParams params = EventParams.obtain();
        params.put(ContentKeys.KEY_TITLE_BAR_CONFIG, config);
        assertTrue(handler.handleEvent(R.id.page_menu_id, params, null));

        PageMenu menu = ReaderEventHandler.getPageMenu(handler);
        assertTrue(menu.isShowing());
        assertEquals(View.VISIBLE, menu.favoriteView.getVisibility());
        menu.favoriteView.performClick();
        assertEquals(R.id.article_save_button, (int) callbackEvents.get(callbackEvents.size() - 1));
    }
}
