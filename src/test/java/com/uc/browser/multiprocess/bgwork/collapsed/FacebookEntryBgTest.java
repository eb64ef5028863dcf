package com.uc.browser.multiprocess.bgwork.collapsed;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc.browser.multiprocess.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import logcenter.LogCenter;
import stats.StatEvent;
import stats.StatReporter;
import ub.FacebookEntryController.EntryState;
import ub.FacebookPushManager;

@RunWith(RobolectricTestRunner.class)
public class FacebookEntryBgTest {
    private static void request(int message, Object value) {
        Hosts.toCollapsed(65536, 604, FacebookEntryService.class,
                bundle("key_fb_entry_service_action_request_message", message, "key_fb_entry_service_data_default", value));
    }

    @Test
    public void alarmAnswersThePendingRequestAndSwitchingOffResetsTheEntry() {
        ArrayList<String> stats = new ArrayList<>();
        LogCenter.get().addSink(event -> stats.add(event.get("ev_ac")));
        FacebookPushManager manager = FacebookPushManager.getInstance();
        request(109, true);
        request(110, true);
        manager.setRequestPending(true);

        Hosts.toCollapsed(131072, 302, FacebookEntryService.class, null);
        assertFalse(manager.isRequestPending());
        assertEquals(EntryState.OTHER, manager.getSavedState());

        request(110, false);
        assertEquals(EntryState.INVALID, manager.getSavedState());
        StatReporter.flush(0);
        assertTrue(stats.contains("1012"));
    }
}
