package com.uc.browser.multiprocess.bgwork.collapsed;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;

import com.MelvaLor.model.SettingFlags;
import com.uc.browser.multiprocess.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class FootballLiveBgTest {
    @Test
    public void configuredSourceIsAskedWithItsTokenAndEveryPeriod() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"score\":\"1:0\"}"));
            server.start();
            SettingFlags.putBoolean("F631EE6BCED740A36DC7133474A86AEE", true);
            Hosts.toCollapsed(65536, 1403, FootBallBackgroundService.class, bundle("70B93079573A55410C67701C0C1B9E1C", 60000L));
            Hosts.toCollapsed(65536, 1401, FootBallBackgroundService.class, bundle(
                    "17D598CC24319CBEBB0A403C461D28D2", server.url("/live").toString(),
                    "2AB2657E2A2C22EFC4926EA7447A24DC", "tok-5",
                    "action_refresh_from_football_notifcation_click", true));

            assertEquals("tok-5", server.takeRequest(5, TimeUnit.SECONDS).getHeader("token"));
            assertEquals("at least 15 minutes apart", 15 * 60 * 1000L, Hosts.alarm(7).getIntervalMs());
        }
    }
}
