package com.uc.application.facebook.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import dispatch.EventDispatcher;
import notification.NotificationState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class FacebookPushReceiverTest {
    @Test
    public void retryAlarmBacksOffWhileTheDeviceHasNoToken() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.uc.action.push.utils.alarm").setPackage(app.getPackageName())
                .putExtra("alarm_type", 1194120).putExtra("delay_millis", 60000L));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm retry = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(600000L, shadowOf(retry.operation).getSavedIntent().getLongExtra("delay_millis", 0));
    }

    @Test
    public void pushFromTheSenderShowsANotificationWhoseSwipeIsRecorded() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.sendBroadcast(push("someone-else"));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(EventDispatcher.backgroundThread.getLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(1010));

        app.sendBroadcast(push("YOUR_GCM_SENDER_ID"));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(EventDispatcher.backgroundThread.getLooper()).idle();
        Notification shown = shadowOf(notifications).getNotification(1010);
        assertEquals("Anna sent you a message", shown.extras.getString(Notification.EXTRA_TITLE));

        app.sendBroadcast(shadowOf(shown.deleteIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NotificationState.getInstance().deletedMessage);
    }

    private static Intent push(String from) {
        Bundle message = new Bundle();
        message.putString("title", "Anna sent you a message");
        message.putString("type", "message");
        message.putString("url", "https://example.org/messages");
        return new Intent("com.uc.action.push.gcm.dispatch").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("gcm_event", "message").putExtra("from", from).putExtra("message", message);
    }
}
