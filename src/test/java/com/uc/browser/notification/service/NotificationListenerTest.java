package com.uc.browser.notification.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.uc.browser.bgprocess.IntlRemoteBackgroundProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
    @Test
    public void bindingTheListenerStartsTheBackgroundProcess() {
        Robolectric.buildService(NotificationService.class).create();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(IntlRemoteBackgroundProcess.class.getName(), started.getComponent().getClassName());
        assertEquals(16, started.getIntExtra("startType", 0));
    }
}
