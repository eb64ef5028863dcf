// Stand-in for the web engine's notification builder (org.chromium.android_webview.notifications.c_2):
// collects a site notification's parts and builds an android.app.Notification from them.
package org.chromium.android_webview.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

public class c_2 {
    public static final class a_2 {
        /** Action button kinds: a plain button, or a button with a text reply. */
        public enum a_3 { a, b }
    }

    private final Notification.Builder mBuilder;
    /** The large icon. */
    public Bitmap p;

    protected c_2(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel("sites", "Sites", NotificationManager.IMPORTANCE_DEFAULT));
            mBuilder = new Notification.Builder(context, "sites");
        } else {
            mBuilder = new Notification.Builder(context);
        }
        mBuilder.setSmallIcon(android.R.drawable.stat_notify_chat);
    }

    public c_2 a(String title) {
        mBuilder.setContentTitle(title);
        return this;
    }

    public c_2 b(String body) {
        mBuilder.setContentText(body);
        return this;
    }

    public c_2 a(Bitmap image) {
        if (image != null) mBuilder.setStyle(new Notification.BigPictureStyle().bigPicture(image));
        return this;
    }

    /** Dismissed when clicked. */
    public c_2 b() {
        mBuilder.setAutoCancel(true);
        return this;
    }

    public c_2 b(Bitmap badge) {
        if (badge != null) mBuilder.setSmallIcon(Icon.createWithBitmap(badge));
        return this;
    }

    public c_2 a(PendingIntent contentIntent) {
        mBuilder.setContentIntent(contentIntent);
        return this;
    }

    public c_2 b(PendingIntent deleteIntent) {
        mBuilder.setDeleteIntent(deleteIntent);
        return this;
    }

    public c_2 d(CharSequence bigText) {
        mBuilder.setStyle(new Notification.BigTextStyle().bigText(bigText));
        return this;
    }

    public c_2 a(long timestamp) {
        mBuilder.setWhen(timestamp).setShowWhen(true);
        return this;
    }

    public c_2 a(boolean renotify) {
        mBuilder.setOnlyAlertOnce(!renotify);
        return this;
    }

    public c_2 c(String subText) {
        mBuilder.setSubText(subText);
        return this;
    }

    public c_2 a(Bitmap icon, CharSequence title, PendingIntent intent, a_2.a_3 type, String placeholder) {
        Icon actionIcon = icon == null ? null : Icon.createWithBitmap(icon);
        Notification.Action.Builder action = new Notification.Action.Builder(actionIcon, title, intent);
        if (type == a_2.a_3.b) {
            action.addRemoteInput(new RemoteInput.Builder("key_text_reply").setLabel(placeholder).build());
        }
        mBuilder.addAction(action.build());
        return this;
    }

    public c_2 a(int defaults) {
        mBuilder.setDefaults(defaults);
        return this;
    }

    public c_2 a(long[] vibrationPattern) {
        mBuilder.setVibrate(vibrationPattern);
        return this;
    }

    public Notification a() {
        if (p != null) mBuilder.setLargeIcon(p);
        return mBuilder.build();
    }
}
