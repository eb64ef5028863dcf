package com.uc.browser.multiprocess.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.uc.browser.multiprocess.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import logcenter.LogCenter;
import processhost.ProcessModelRegistry;
import stats.StatEvent;

@RunWith(RobolectricTestRunner.class)
public class ResidentDaemonHostTest {
    @Test
    public void wakeUpIsRecordedOnceAndTheHourlyAlarmWakesTheDaemon() {
        ArrayList<StatEvent> seen = new ArrayList<>();
        LogCenter.get().addSink(event -> {
            if (event.get("_dm_type") != null) {
                seen.add(event);
            }
        });
        ProcessModelRegistry.getInstance().pendingStart = true;
        ResidentIpcService service = Robolectric.buildService(ResidentIpcService.class).create().get();
        JobScheduler jobs = (JobScheduler) Hosts.app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(ResidentJobService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());

        Intent start = new Intent().putExtra("type", 3).putExtra("event", "account");
        assertEquals("sticky", 1, service.onStartCommand(start, 0, 1));
        service.onStartCommand(start, 0, 2);
        assertEquals(1, seen.size());
        assertEquals("sync", seen.get(0).get("_dm_type"));
        assertFalse(ProcessModelRegistry.getInstance().pendingStart);

        assertNotNull(Hosts.alarm(1216512));
        Hosts.fire(1216512);
        Intent woken = shadowOf(Hosts.app()).getNextStartedService();
        assertEquals(ResidentIpcService.class.getName(), woken.getComponent().getClassName());
        assertEquals(5, woken.getIntExtra("type", -1));
    }
}
