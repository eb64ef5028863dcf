package com.uc.browser.multiprocess.bgwork.collapsed;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;

import com.uc.browser.multiprocess.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import logcenter.LogCenter;
import prefs.SharedPrefs;
import stats.StatEvent;
import stats.StatReporter;

@RunWith(RobolectricTestRunner.class)
public class ZombieUserStatsBgTest {
    private static final String SWITCH = "20f81946533a9e02c72e9e32d2f35007";

    @Test
    public void switchOnSendsOncePerDayAndSwitchOffStopsTheAlarm() {
        ArrayList<StatEvent> sent = new ArrayList<>();
        LogCenter.get().addSink(event -> {
            if ("zombie".equals(event.get("ev_ac"))) {
                sent.add(event);
            }
        });
        // the platform's clock (DateUtils.isToday) reads the same day as the app's
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Hosts.toCollapsed(65536, 4, ZombieUserStatsBgService.class, bundle(SWITCH, true));
        Hosts.toCollapsed(131072, 302, ZombieUserStatsBgService.class, null);
        StatReporter.flush(0);
        assertEquals("once a day", 1, sent.size());
        assertEquals("corepv", sent.get(0).getCategory());
        assertEquals(12 * 3600 * 1000L, Hosts.alarm(100).getIntervalMs());

        Hosts.toCollapsed(65536, 4, ZombieUserStatsBgService.class, bundle(SWITCH, false));
        assertNull(Hosts.alarm(100));
        assertFalse(SharedPrefs.getBoolean(Hosts.app(), "C3B04F95A17E80D9813EEE0D6456E74A", SWITCH, true));
    }

    @Test
    public void aHalfWrittenSettingsFileKeepsTheStoredSwitch() throws Exception {
        Hosts.toCollapsed(65536, 4, ZombieUserStatsBgService.class, bundle(SWITCH, false));
        File file = new File(Hosts.app().getFilesDir(), "prefs/C3B04F95A17E80D9813EEE0D6456E74A.json");
        byte[] whole = Files.readAllBytes(file.toPath());
        // as another process leaves it halfway through a write
        Files.write(file.toPath(), Arrays.copyOf(whole, whole.length / 2));
        assertFalse(SharedPrefs.getBoolean(Hosts.app(), "C3B04F95A17E80D9813EEE0D6456E74A", SWITCH, true));
    }
}
