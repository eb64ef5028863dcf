package com.ralsadex.mibc.library.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralsadex.mibc.library.push.FCMHelper;
import com.ralsadex.mibc.library.push.Message;
import com.ralsadex.mibc.library.view.DataConsumptionActivity;
import com.ralsadex.mibc.library.view.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushInternalReceiverTest {
    private Intent click(int action, String url, boolean nonWifiConfirm) {
        Application app = RuntimeEnvironment.getApplication();
        Message message = new Message();
        message.id = 3;
        message.action = action;
        message.title = "News";
        message.url = url;
        message.nonWifiConfirm = nonWifiConfirm;
        app.sendBroadcast(new Intent(app, PushInternalBroadcastReceiver.class)
                .setAction(PushInternalBroadcastReceiver.ACTION_CLICK_FROM_NOTIFICATION)
                .putExtra(PushInternalBroadcastReceiver.EXTRA_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationClickOpensUrlPageOrDataWarning() {
        Intent browser = click(2, "example.org/a", false);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/a", browser.getDataString());

        Intent page = click(5, "https://example.org/b", false);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/b", page.getStringExtra("url"));

        Intent warning = click(2, "example.org/c", true);
        assertEquals(DataConsumptionActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals("example.org/c", warning.getStringExtra("url"));
    }

    @Test
    public void notificationClickOpensTheMessagesActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Message message = new Message();
        message.id = 4;
        message.action = 1;
        message.startActivityIntent = new Intent().setClassName(app, "com.MelvaLor.main.UCMobile");
        app.sendBroadcast(new Intent(app, PushInternalBroadcastReceiver.class)
                .setAction(PushInternalBroadcastReceiver.ACTION_CLICK_FROM_NOTIFICATION)
                .putExtra(PushInternalBroadcastReceiver.EXTRA_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.MelvaLor.main.UCMobile", started.getComponent().getClassName());
    }

    @Test
    public void scheduledMessageIsShownByItsAlarmOnlyOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        FCMHelper.handleRawMessage(app, "{\"id\":21,\"action\":1,\"title\":\"Evening\",\"startShowTime\":" + (now + 60000)
                + ",\"endShowTime\":" + (now + 120000) + ",\"startActivityIntent\":\"intent:#Intent;component=com.mini.browser/.Main;end\"}");
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent show = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int round = 0; round < 2; round++) {
            app.sendBroadcast(show);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 100 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("Evening", shadowOf(shadowOf(notifications).getNotification(21)).getContentTitle().toString());
    }
}
