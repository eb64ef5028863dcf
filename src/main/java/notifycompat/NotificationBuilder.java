package notifycompat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

/**
 * Builds a notification with a custom view from public fields.
 */
public final class NotificationBuilder {
    public RemoteViews contentView;
    public PendingIntent contentIntent;
    public int smallIcon;
    public long when;
    /** Notification.PRIORITY_MIN to PRIORITY_MAX; values outside are taken as the nearest. */
    public int priority;
    public String channelId;
    private final Context context;
    private int flags;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    /** Adds Notification flags, e.g. 2 (FLAG_ONGOING_EVENT). */
    public void addFlag(int flag) {
        flags |= flag;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setSmallIcon(smallIcon).setWhen(when).setContentIntent(contentIntent)
                .setPriority(Math.max(Notification.PRIORITY_MIN, Math.min(Notification.PRIORITY_MAX, priority)));
        if (Build.VERSION.SDK_INT >= 24) {
            builder.setCustomContentView(contentView);
        } else {
            builder.setContent(contentView);
        }
        Notification notification = builder.build();
        notification.flags |= flags;
        return notification;
    }
}
