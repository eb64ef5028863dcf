package com.uc.browser.multiprocess.bgwork;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ClipData;
import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;

import com.uc.browser.multiprocess.Hosts;
import com.uc.browser.multiprocess.bgwork.collapsed.HotfixService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import switches.SwitchConfig;

@RunWith(RobolectricTestRunner.class)
public class CollapsedProcessHostTest {
    @Test
    public void startMessageAndScheduledJobReachTheirModule() {
        Hosts.toCollapsed(65536, 1601, HotfixService.class, bundle("hotfix_cmd", "{\"cd_param\":[\"by_ipc:1\"]}"));
        assertEquals("1", SwitchConfig.getInstance().getString("by_ipc", null));

        PersistableBundle data = new PersistableBundle();
        data.putString("hotfix_cmd", "{\"cd_param\":[\"by_job:2\"]}");
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("type", 65536);
        extras.putInt("code", 1601);
        extras.putString("target", HotfixService.class.getName());
        extras.putPersistableBundle("data", data);
        CollapsedJobService job = Robolectric.buildService(CollapsedJobService.class).create().get();
        assertFalse("the job is done when it returns", job.onStartJob(params(extras)));
        assertEquals("2", SwitchConfig.getInstance().getString("by_job", null));

        CollapsedIpcService ipc = Robolectric.buildService(CollapsedIpcService.class).create().get();
        assertEquals(Service.START_NOT_STICKY, ipc.onStartCommand(new Intent(), 0, 1));
    }

    static JobParameters params(PersistableBundle extras) {
        return ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, 1), ClassParameter.from(PersistableBundle.class, extras),
                ClassParameter.from(Bundle.class, null), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, null));
    }
}
