package com.uc.browser.bgprocess;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Messenger;

import appstate.AppStartupState;
import id0.BgMessage;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BgprocessServiceTest {
    @Test
    public void startsListensToTheDeviceAndStopsWhenIdle() {
        IntlRemoteBackgroundProcess.firstStart = true;
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, IntlRemoteBackgroundProcess.class).putExtra("startType", 16);
        IntlRemoteBackgroundProcess service = Robolectric.buildService(IntlRemoteBackgroundProcess.class, start)
                .create().startCommand(0, 1).get();
        assertSame(service, AppStartupState.serviceContext);
        boolean listening = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            listening |= wrapper.broadcastReceiver instanceof BackgroundProcessBroadcastReveiver
                    && wrapper.intentFilter.hasAction("android.net.conn.CONNECTIVITY_CHANGE");
        }
        assertTrue(listening);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void boundClientsKeepItUntilTheirWorkIsDone() throws Exception {
        Intent start = new Intent().putExtra("startType", 1).putExtra("controller_will_bind_after_start", true);
        IntlRemoteBackgroundProcess service = Robolectric.buildService(IntlRemoteBackgroundProcess.class, start)
                .create().startCommand(0, 1).get();
        assertFalse(shadowOf(service).isStoppedBySelf());
        new Messenger(service.onBind(start)).send(BgMessage.obtain((short) 1, null, IntlRemoteBackgroundProcess.class).toMessage());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
