package com.uc.base.push.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import hostimpl.PushHostImpl;
import messaging.Message;
import messaging.MessageCenter;
import msgbus.MessageDispatcher;
import urlmsg.UrlMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushBizHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private static void send(int code, String... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        MessageCenter.getInstance().dispatch(Message.create((short) code, bundle, UpsBizService.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelMessageShowsAndATapOpensItsPage() {
        new PushHostImpl(app);
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm() != null);

        send(410, "channel", "fcm", "push_msg", "{\"msgId\":\"n1\",\"title\":\"News\",\"url\":\"https://example.org/n1\"}");
        assertEquals("News", shadowOf(notifications.getAllNotifications().get(0)).getContentTitle().toString());

        // The browser's main window opens the links that reach the message bus.
        List<String> opened = new ArrayList<>();
        MessageDispatcher.getInstance().register(1100, m -> opened.add(((UrlMessage) m.obj).url));
        send(411, "pervade_action", "push_pervade_click", "push_content", "n1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
        assertEquals("[https://example.org/n1]", opened.toString());

        send(411, "pervade_action", "push_pervade_get_show_time");
        Intent asked = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.MelvaLor.taobao.push", asked.getAction());
        assertTrue(asked.getLongExtra("notify_push_last_show_time", 0) > 0);
    }

    @Test
    public void messagesWaitForTheirOccasionAndShowOnce() {
        new PushHostImpl(app);
        send(410, "channel", "fcm", "push_msg", "{\"msgId\":\"s1\",\"title\":\"Later\",\"show_occasion\":\"3\"}");
        assertEquals(0, notifications.size());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Later", shadowOf(notifications.getAllNotifications().get(0)).getContentTitle().toString());

        send(412, "push_content", "s1");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
    }
}
