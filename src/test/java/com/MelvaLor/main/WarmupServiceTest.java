package com.MelvaLor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import warmup.WarmupHelper;

@RunWith(RobolectricTestRunner.class)
public class WarmupServiceTest {
    @Test
    public void startedServiceFollowsTheScreenAndTrimsOncePerScreenOn() {
        WarmupHelper.start();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        NotificationService service = Robolectric.buildService(NotificationService.class, started).create().get();
        assertEquals(2, service.onStartCommand(started, 0, 1));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NotificationService.screenOn);
        NotificationService.trimMemoryIfNeeded();
        assertTrue(NotificationService.trimmed);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("screen on again allows the next trim", NotificationService.trimmed);
        service.onDestroy();
    }
}
