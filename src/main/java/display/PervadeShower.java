package display;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.mini.browser.R;
import com.uc.base.push.business.UpsBizService;
import com.uc.base.push.core.PushProxyReceiver;

import messaging.Message;

import model.PushMessage;

import pervade.PervadeListener;

/**
 * Shows a push message as a notification. Tapping it or swiping it away comes back to the push
 * business as message 411 (push_pervade_click / push_pervade_close) through PushProxyReceiver.
 */
public class PervadeShower {
    public static final String CHANNEL = "push";
    private final Context context;
    private final PervadeListener listener;

    public PervadeShower(Context context, PervadeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static int notificationId(PushMessage message) {
        return message.getId().hashCode();
    }

    public static String channel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return CHANNEL;
    }

    public void show(PushMessage message) {
        int id = notificationId(message);
        Notification notification = new NotificationCompat.Builder(context, channel(context))
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.mNotificationData.get("title"))
                .setContentText(message.mNotificationData.get("text"))
                .setAutoCancel(true)
                .setContentIntent(relay(id, "push_pervade_click", message))
                .setDeleteIntent(relay(id + 1, "push_pervade_close", message))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        listener.onShown(message);
    }

    private PendingIntent relay(int requestCode, String action, PushMessage message) {
        Bundle extras = new Bundle();
        extras.putString("pervade_action", action);
        extras.putString("push_content", message.getId());
        Message relayed = Message.create((short) 411, extras, UpsBizService.class);
        Intent intent = new Intent(context, PushProxyReceiver.class).putExtra("buildin_key_pmessage", relayed.toBundle());
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
