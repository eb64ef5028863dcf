package com.ralsadex.mibc.library.push.fcmwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmMessageServiceTest {
    @Test
    public void dataMessageBecomesNotificationAndFutureOneWaits() {
        FirebaseMessagingServiceWrapper service = Robolectric.buildService(FirebaseMessagingServiceWrapper.class).create().get();
        long now = System.currentTimeMillis();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("data",
                "{\"id\":7,\"action\":2,\"title\":\"Morning news\",\"content\":\"Read it\",\"url\":\"example.org\"}").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("data",
                "{\"id\":8,\"action\":2,\"title\":\"Later\",\"startShowTime\":" + (now + 3600000)
                        + ",\"endShowTime\":" + (now + 7200000) + "}").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Morning news", shadowOf(shown.get(0)).getContentTitle().toString());
        assertTrue(shadowOf(manager).getNotification(8) == null);
    }
}
