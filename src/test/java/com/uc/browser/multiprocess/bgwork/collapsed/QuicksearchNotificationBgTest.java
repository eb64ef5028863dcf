package com.uc.browser.multiprocess.bgwork.collapsed;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.browser.multiprocess.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class QuicksearchNotificationBgTest {
    private static Notification bar() {
        return shadowOf((NotificationManager) Hosts.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1014);
    }

    private static String text(Notification notification) {
        FrameLayout parent = new FrameLayout(Hosts.app());
        return ((TextView) notification.contentView.apply(Hosts.app(), parent).findViewById(R.id.search_content)).getText().toString();
    }

    @Test
    public void switchedOnBarShowsItsTextAndOpensTheQuickSearch() {
        Hosts.toCollapsed(65536, 4, QuickSearchBgService.class,
                bundle("quicksearch_notification_switch", true, "quicksearch_notification_text", "Search the web"));
        Hosts.toCollapsed(65536, 5, QuickSearchBgService.class, null);

        Notification notification = bar();
        assertEquals("Search the web", text(notification));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.uc.browser.business.search.quicksearch.SearchActivity", open.getComponent().getClassName());
        assertEquals("qsn", open.getStringExtra("entry"));
    }

    @Test
    public void hotWordFromItsLinkTakesTheBar() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("[{\"word\":\"cricket final\",\"url\":\"https://example.org/q\"}]"));
            server.start();
            Hosts.toCollapsed(65536, 4, QuickSearchBgService.class, bundle("quicksearch_notification_switch", true,
                    "hotword_switch", 1, "hotword_link", server.url("/hot").toString(), "hotword_freq", 600L, "hotword_num", 3));
            for (int i = 0; i < 100 && !"cricket final".equals(text(bar())); i++) {
                Thread.sleep(20);
                Hosts.idle();
            }
            assertEquals("cricket final", text(bar()));
            assertEquals("cricket final", shadowOf(bar().contentIntent).getSavedIntent().getStringExtra("qshotword"));
        }
    }
}
