package com.uc.browser.bgprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Messenger;

import id0.BgMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class CpCorrectionAlarmTest {
    @Test
    public void intervalMessageKeepsOneRepeatingAlarm() throws Exception {
        Intent start = new Intent().putExtra("startType", 1).putExtra("controller_will_bind_after_start", true);
        IntlRemoteBackgroundProcess service = Robolectric.buildService(IntlRemoteBackgroundProcess.class, start)
                .create().startCommand(0, 1).get();
        Messenger process = new Messenger(service.onBind(start));
        process.send(interval(3600000L));
        process.send(interval(7200000L));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        assertEquals(7200000L, alarm.interval);
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 7100000L);
    }

    private static android.os.Message interval(long millis) {
        Bundle data = new Bundle();
        data.putLong("cp_correct_interval", millis);
        BgMessage message = BgMessage.obtain((short) 1501, data, IntlRemoteBackgroundProcess.class);
        message.setTargetClass(CPCorrectionRemoteService.class.getName());
        return message.toMessage();
    }
}
