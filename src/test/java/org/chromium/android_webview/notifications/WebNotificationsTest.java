package org.chromium.android_webview.notifications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class WebNotificationsTest {
    private static Object call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        Method m = c.getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(target instanceof Class ? null : target, args);
    }

    @Test
    public void siteNotificationIsShownWithItsReplyActionAndClosedByItsTag() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Native code creates the bridge, builds the action buttons and asks for the notification.
        Object bridge = call(AwNotificationPlatformBridge.class, "create", new Class<?>[] {long.class}, 5L);
        try {
            Object reply = call(ActionInfo.class, "createActionInfo",
                    new Class<?>[] {String.class, Bitmap.class, int.class, String.class}, "Reply", null, 1, "Your answer");
            Object actions = java.lang.reflect.Array.newInstance(ActionInfo.class, 1);
            java.lang.reflect.Array.set(actions, 0, reply);
            call(bridge, "displayNotification", new Class<?>[] {String.class, String.class, String.class, boolean.class,
                    String.class, String.class, String.class, String.class, Bitmap.class, Bitmap.class, Bitmap.class,
                    int[].class, long.class, boolean.class, boolean.class, actions.getClass()},
                    "n1", "https://shop.test", "p", false, "", "", "Sale", "Half price today", null, null, null,
                    new int[] {100, 200}, 1000L, false, false, actions);

            String tag = "AwNotificationPlatformBridge;https://shop.test;n1";
            Notification shown = notifications.getNotification(tag, 0);
            assertEquals("Sale", shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("shop.test", shown.extras.getString(Notification.EXTRA_SUB_TEXT));
            assertArrayEquals(new long[] {0, 100, 200}, shown.vibrate);
            assertEquals("Reply", shown.actions[0].title);
            assertEquals("key_text_reply", shown.actions[0].getRemoteInputs()[0].getResultKey());

            assertFalse(AwNotificationPlatformBridge.handleIntent(new Intent("com.uc.web.notifications.OTHER")));
            call(bridge, "closeNotification", new Class<?>[] {String.class, String.class, String.class, String.class,
                    String.class}, "p", "n1", "https://shop.test", "", "");
            assertNull(notifications.getNotification(tag, 0));
        } finally {
            call(bridge, "destroy", new Class<?>[0]);
        }
        assertFalse(AwNotificationPlatformBridge.handleIntent(new Intent("com.uc.web.notifications.CLICK_NOTIFICATION")));
    }

    @Test
    public void permissionsAreKeptPerOriginAndRevokingAsksAgain() {
        AwNotificationPermissions permissions = AwNotificationPermissions.getInstance();
        assertTrue(AwNotificationPermissions.shouldOriginAsked("https://shop.test"));
        permissions.grantPermission("https://shop.test/page");
        assertTrue(AwNotificationPermissions.shouldOriginAllowed("https://shop.test"));
        assertFalse(AwNotificationPermissions.shouldOriginAllowed("https://other.test"));
        assertFalse(AwNotificationPermissions.shouldOriginAsked("https://shop.test"));
        permissions.grantPermission("not a url");
        assertEquals(1, permissions.preferences.getAll().size());
        permissions.revokePermission("https://shop.test");
        assertTrue(AwNotificationPermissions.shouldOriginAsked("https://shop.test"));
        assertFalse(AwNotificationPermissions.shouldOriginAllowed("https://shop.test"));
    }
}
