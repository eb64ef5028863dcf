package com.uc.ark.extend.reader.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.extend.toolbar.DefaultTitleBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import tj.ContentKeys;
import toolbarmodel.ToolbarConfig;
import toolbarmodel.ToolbarItem;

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
}
