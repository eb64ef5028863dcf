package com.uc.browser.safemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logcenter.LogCenter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import safemodeconfig.SafeModeConfig;
import safemodecore.SafeModeManager;
import safemodelistener.DefaultSafeModeListener;
import stats.StatEvent;

@RunWith(RobolectricTestRunner.class)
public class SafemodeStatsTest {
    @Test
    public void recoveryIsReportedAsPerformanceEvent() {
        List<StatEvent> seen = new ArrayList<>();
        LogCenter.get().addSink(seen::add);
        SafeModeStat.statRecoverySucceed(1);
        StatEvent event = seen.get(seen.size() - 1);
        assertEquals("perfor", event.getCategory());
        assertEquals("safemode_wa", event.get("ev_ac"));
        assertEquals("9", event.get("crash_level"));
        assertEquals("1", event.get("suc_crash_level"));
        assertFalse(event.get("sf_ud").isEmpty());
    }

    @Test
    public void crashLoopRunsRecoveryLevelsThenSafeMode() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> levels = new ArrayList<>();
        SafeModeConfig config = new SafeModeConfig();
        config.maxCrashes = 2;
        config.interval = 60;
        config.listener = new DefaultSafeModeListener() {
            @Override
            public void onRecover(android.content.Context context, int level) {
                levels.add(level);
            }
        };
        HashMap<String, SafeModeConfig> configs = new HashMap<>();
        configs.put(app.getPackageName(), config);
        SafeModeManager manager = null;
        for (int start = 0; start < 4; start++) {
            manager = new SafeModeManager(app, configs);
            manager.onCrash();
            manager.onCrash();
            manager.start();
        }
        assertEquals(List.of(0, 1, 2), levels);
        assertTrue(manager.isInSafeMode());
        manager = new SafeModeManager(app, configs);
        manager.start();
        assertFalse(manager.isInSafeMode());
        assertEquals(-1, manager.getRecoveryLevel());
    }
}
