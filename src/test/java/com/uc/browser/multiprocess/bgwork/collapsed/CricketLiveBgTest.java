package com.uc.browser.multiprocess.bgwork.collapsed;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.MelvaLor.model.SettingFlags;
import com.uc.browser.multiprocess.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import logcenter.LogCenter;
import stats.StatEvent;

@RunWith(RobolectricTestRunner.class)
public class CricketLiveBgTest {
    @Test
    public void followedMatchIsRefreshedUntilTheMainProcessStopsIt() {
        ArrayList<StatEvent> seen = new ArrayList<>();
        LogCenter.get().addSink(event -> {
            if (event.get("_sci") != null) {
                seen.add(event);
            }
        });
        SettingFlags.putBoolean("2601349DEBFF065A037F61ECFFCC2461", true);
        Hosts.toCollapsed(65536, 703, CricketBackgroundService.class, bundle("type", "series-4", "key", "match-9"));
        assertNotNull("scores refresh", Hosts.alarm(300));
        assertNotNull("the store is read hourly", Hosts.alarm(301));

        Hosts.toCollapsed(65536, 702, CricketBackgroundService.class,
                bundle("action_from_trailer_notifcation_click", true, "cricket_notify_id", "match-9"));
        assertEquals("match-9", seen.get(0).get("_sci"));

        Hosts.toCollapsed(65536, 708, CricketBackgroundService.class, null);
        assertNull(Hosts.alarm(300));
        assertNull(Hosts.alarm(301));
    }
}
