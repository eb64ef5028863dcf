package com.zalvilor.android.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvilor.android.browser.bean.RecommendUrlEntity;
import com.zalvilor.android.browser.imageloader.ImageLoaderEngine;
import com.zalvilor.android.browser.search.SearchEnginePreference;
import com.zalvilor.android.browser.upgrade.UpgradeController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ZbHomePageTest {
    @Before
    public void freshSingletons() {
        ZbState.reset(DatabaseManager.class, BrowserSettings.class, PRChannel.class, SearchEnginePreference.class,
                UpgradeController.class, ImageLoaderEngine.class);
    }

    private static String loadedUrl(BrowserActivity activity) {
        return shadowOf(activity.getController().getCurrentTab().getWebView()).getLastLoadedUrl();
    }

    @Test
    public void searchTypedOnTheHomePageOpensTheEnginesResultPage() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        View home = activity.findViewById(R.id.home_container);
        assertEquals(View.VISIBLE, home.getVisibility());

        activity.findViewById(R.id.search_card_hint).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText input = (EditText) activity.findViewById(R.id.et_view_url_search);
        input.setText("kittens");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://www.google.com/search?q=kittens", loadedUrl(activity));
        assertEquals(View.GONE, home.getVisibility());
    }

    /** The stored recommended sites load off the main thread, after the build's own start page. */
    @Test
    public void aRecommendedSiteOpensOnTap() throws InterruptedException {
        RecommendUrlEntity site = new RecommendUrlEntity();
        site.setDisplayName("Weather");
        site.setUrl("http://weather.example/");
        DatabaseManager.getInstance().insert(site);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();

        TextView name = null;
        for (int i = 0; i < 50 && name == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            name = findText(activity.getWindow().getDecorView(), "Weather");
        }
        assertTrue(findText(activity.getWindow().getDecorView(), activity.getString(R.string.recommend_alcatel_title)) != null);
        ((View) name.getParent()).performClick();
        assertEquals("http://weather.example/", loadedUrl(activity));
    }

    /** The search view opens on the browsing records; a visited page there opens again on tap. */
    @Test
    public void aMostVisitedPageInTheSearchViewOpensOnTap() {
        DatabaseManager.getInstance().addHistory("http://news.example/", "News of the day");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().visible().get();
        activity.findViewById(R.id.search_card_hint).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView title = findText(activity.getWindow().getDecorView(), "News of the day");
        ((View) title.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://news.example/", loadedUrl(activity));
    }

    @Test
    public void theMenusNoImageItemStopsImagesAndClosesTheMenu() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().visible().get();
        activity.findViewById(R.id.toolbar_menu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.noImage_button_id).performClick();

        assertTrue(BrowserSettings.getInstance().isNoImageMode());
        assertFalse(activity.getController().getCurrentTab().getWebView().getSettings().getLoadsImagesAutomatically());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.common_menu).getVisibility());
    }

    /** A page's download from an in-page blob link, which the system downloader cannot fetch, is let go. */
    @Test
    public void aBlobDownloadFromAPageLeavesTheBrowserRunning() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        WebView page = activity.getController().getCurrentTab().getWebView();
        shadowOf(page).getDownloadListener().onDownloadStart("blob:http://site.example/5f1c", "Mozilla/5.0", "", "image/png", 12);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
