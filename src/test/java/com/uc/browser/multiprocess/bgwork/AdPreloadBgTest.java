package com.uc.browser.multiprocess.bgwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.MelvaLor.model.SettingFlags;
import com.uc.browser.multiprocess.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;

import adpreload.AdPreloadHandler;
import service.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class AdPreloadBgTest {
    @Test
    public void alarmFiresThePreloadEventAndIsSetAgain() {
        ServiceLocator.clear();
        ArrayList<Integer> events = new ArrayList<>();
        ServiceLocator.get(AdPreloadHandler.class).register(14, (event, data) -> events.add(event));
        SettingFlags.putString("21B6BAC2E7CF85907D8C92C0C94B3BF0", "1");
        SettingFlags.putInt(30, "B91406F4A43EC21DEE8244DB291EC4E5");

        AdPreloadService.scheduleAdPreload();
        ShadowAlarmManager.ScheduledAlarm alarm = Hosts.alarm(703);
        assertNotNull(alarm);
        assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() > 29 * 60 * 1000L);

        Hosts.fire(703);
        assertEquals(1, events.size());
        assertNotNull("the next preload is set from now", Hosts.alarm(703));
    }

    @Test
    public void flagOffSetsNoAlarm() {
        SettingFlags.putString("21B6BAC2E7CF85907D8C92C0C94B3BF0", "0");
        AdPreloadService.scheduleAdPreload();
        assertNull(Hosts.alarm(703));
    }
}
