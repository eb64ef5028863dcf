package com.uc.browser.multiprocess.bgwork.collapsed;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uc.browser.multiprocess.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AppListStatsBgTest {
    @Test
    public void ruleOnCollectsAtOnceAndEveryIntervalUntilTurnedOff() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse());
            server.start();
            Hosts.toCollapsed(65536, 1801, AppListStatsService.class, bundle(
                    "applist_switch_rule", "{\"state\":1,\"interval\":12}",
                    "applist_log_server_url", server.url("/apps").toString()));
            RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
            String body = upload.getBody().readUtf8();
            assertTrue(body.contains("\"src\":\"ALSSRC_BOOT\""));
            assertTrue(body.contains(Hosts.app().getPackageName()));
            assertEquals(12 * 3600 * 1000L, Hosts.alarm(901).getIntervalMs());

            Hosts.toCollapsed(65536, 1802, AppListStatsService.class, bundle("applist_switch_rule", "{\"state\":0}"));
            assertNull(Hosts.alarm(901));
        }
    }
}
