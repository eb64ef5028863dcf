package com.uc.base.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaobaoPushReceiverTest {
    @Test
    public void showsAPushMessageAndAFeedbackReply() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.MelvaLor.taobao.push").setPackage(app.getPackageName()).putExtra("body", ""));
        app.sendBroadcast(new Intent("com.MelvaLor.taobao.push").setPackage(app.getPackageName())
                .putExtra("body", "{\"msgId\":\"m1\",\"data\":{\"title\":\"Cup final\",\"text\":\"Kick-off at 8\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent("com.MelvaLor.taobao.push").setPackage(app.getPackageName())
                .putExtra("notify_push", true).putExtra("notify_push_show", true)
                .putExtra("notify_push_feedback_reply", true).putExtra("body", "Thanks, fixed."));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            shown.add(shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText());
        }
        Collections.sort(shown);
        assertEquals("[Cup final: Kick-off at 8, Reply to your feedback: Thanks, fixed.]", shown.toString());
    }
}
