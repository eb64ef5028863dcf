package com.uc.browser.bgprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BgprocessReceiverTest {
    @Test
    public void deviceBroadcastsWakeTheBackgroundProcessWithTheirCause() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(2, causeOf(app, "android.intent.action.ACTION_POWER_CONNECTED"));
        assertEquals(4, causeOf(app, "android.intent.action.ACTION_SHUTDOWN"));
        assertEquals(6, causeOf(app, "com.uc.browser.bgprocess.lockscreen.alarm"));

        app.sendBroadcast(new Intent("com.uc.browser.bgprocess.applink.status_check").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    private static int causeOf(Application app, String action) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(IntlRemoteBackgroundProcess.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("startType", 0));
        return started.getIntExtra("broadcast_type", 0);
    }
}
