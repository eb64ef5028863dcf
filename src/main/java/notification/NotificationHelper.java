package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Build;

import com.mini.browser.R;
import com.uc.framework.uac.impl.ContextHolder;

import notifications.ChannelInfo;

/**
 * Sets up the browser's notification channel, which its notifications are posted on.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "browser";

    public NotificationHelper(Service service) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = service.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static void cancel(int id) {
        NotificationManager manager = (NotificationManager) ContextHolder.appContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }

    /** Posts the notification on its channel, made first when needed; false when the app may not post. */
    public static boolean show(int id, Notification notification, ChannelInfo channel) {
        android.content.Context context = ContextHolder.appContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(channel.id) == null) {
            manager.createNotificationChannel(new NotificationChannel(channel.id, context.getString(channel.name), channel.importance));
        }
        if (Build.VERSION.SDK_INT >= 24 && !manager.areNotificationsEnabled()) {
            return false;
        }
        try {
            manager.notify(id, notification);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
