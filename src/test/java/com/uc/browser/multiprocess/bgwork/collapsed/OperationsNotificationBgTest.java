package com.uc.browser.multiprocess.bgwork.collapsed;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.main.UCMobile;
import com.mini.browser.R;
import com.uc.browser.multiprocess.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class OperationsNotificationBgTest {
    private static String at(long offsetMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis() + offsetMs);
    }

    private static void campaign(String url, String refreshSeconds) {
        Hosts.toCollapsed(65536, 903, EventsOperationsBackgroundService.class, bundle("update_data", bundle(
                "id", "camp-1", "url", url, "ntf_content", "Big sale today", "ntf_refre_time", refreshSeconds,
                "ntf_stime", at(-3600000L), "ntf_etime", at(3600000L), "3B10978181887514289C490ACC7AF617", true)));
    }

    private static Notification shown() {
        return shadowOf((NotificationManager) Hosts.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1003);
    }

    private static String tip(Notification notification) {
        FrameLayout parent = new FrameLayout(Hosts.app());
        return ((TextView) notification.contentView.apply(Hosts.app(), parent).findViewById(R.id.tip)).getText().toString();
    }

    @Test
    public void campaignInItsWindowShowsTheNotificationThatOpensItsPage() {
        campaign("https://example.org/camp?id=1", null);
        Notification notification = shown();
        assertEquals("Big sale today", tip(notification));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(UCMobile.class.getName(), open.getComponent().getClassName());
        assertEquals("UCM_OPENURL", open.getStringExtra("tp"));
        assertEquals("https://example.org/camp?id=1", open.getStringExtra("openurl"));
    }

    @Test
    public void refreshedCampaignShowsWhatItsPageSends() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setHeader("Etag", "v2").setBody("{\"data\":{\"data\":\"Two hours left\"}}"));
            server.start();
            campaign(server.url("/camp?id=1").toString(), "120");
            assertNull("the first show waits for the refresh", shown());

            Hosts.fire(601);
            assertEquals("/camp?id=1&_ch=operate&ve=12.13.0.1291", server.takeRequest(5, TimeUnit.SECONDS).getPath());
            assertEquals("Two hours left", tip(shown()));
        }
    }

    @Test
    public void triggerWithoutArgsIsDropped() {
        campaign("https://example.org/camp?id=1", null);
        Hosts.toCollapsed(65536, 904, EventsOperationsBackgroundService.class,
                bundle("trig_data", bundle("3B10978181887514289C490ACC7AF617", true)));
        assertEquals("Big sale today", tip(shown()));
    }
}
