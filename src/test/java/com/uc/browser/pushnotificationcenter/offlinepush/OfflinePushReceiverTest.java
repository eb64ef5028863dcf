package com.uc.browser.pushnotificationcenter.offlinepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.uc.browser.bgprocess.IntlRemoteBackgroundProcess;

import id0.BgMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflinePushReceiverTest {
    @Test
    public void pushOfAKnownChannelGoesToTheOfflinePushModule() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.action.push.offline").putExtra("offline_channel", "nowhere"));
        app.sendBroadcast(new Intent("com.action.push.offline").putExtra("title", "No channel"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        app.sendBroadcast(new Intent("com.action.push.offline").putExtra("offline_channel", "offline_push")
                .putExtra("title", "Match starts"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(IntlRemoteBackgroundProcess.class.getName(), started.getComponent().getClassName());
        BgMessage push = BgMessage.fromMessage(started.getParcelableExtra("startMessege"));
        assertEquals(404, push.getCode());
        assertEquals("Match starts", push.getData().getString("title"));
        assertEquals("com.uc.browser.multiprocess.bgwork.collapsed.OfflinePushService", push.getTargetClass());
    }
}
