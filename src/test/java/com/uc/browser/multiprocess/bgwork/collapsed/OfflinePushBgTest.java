package com.uc.browser.multiprocess.bgwork.collapsed;

import static com.uc.browser.multiprocess.Hosts.bundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.uc.browser.multiprocess.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflinePushBgTest {
    @Test
    public void pushForLaterIsShownWhenItsAlarmGoesOff() throws InterruptedException {
        Hosts.toCollapsed(65536, 404, OfflinePushService.class, bundle("id", "p1", "title", "Match starts",
                "content", "Kick-off in 5 minutes", "url", "https://example.org/m", "time", System.currentTimeMillis() + 300L));
        NotificationManager manager = (NotificationManager) Hosts.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification("p1".hashCode()));

        int code = -1;
        for (int c = 224; c <= 239; c++) {
            if (Hosts.alarm(c) != null) {
                code = c;
            }
        }
        Thread.sleep(400);
        Hosts.fire(code);
        Notification shown = shadowOf(manager).getNotification("p1".hashCode());
        assertNotNull(shown);
        assertEquals("Kick-off in 5 minutes", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pushDueWhileLockedIsShownWhenTheUserUnlocks() {
        KeyguardManager keyguard = (KeyguardManager) Hosts.app().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);
        Hosts.toCollapsed(65536, 404, OfflinePushService.class, bundle("id", "p2", "title", "Match ended",
                "content", "Final score 2:1", "url", "https://example.org/m", "time", System.currentTimeMillis() - 1000L));
        NotificationManager manager = (NotificationManager) Hosts.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification("p2".hashCode()));

        shadowOf(keyguard).setKeyguardLocked(false);
        Hosts.app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Hosts.idle();
        assertNotNull(shadowOf(manager).getNotification("p2".hashCode()));
    }
}
