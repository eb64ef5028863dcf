package notifier;

import android.os.Build;

import notifychannel.NotificationChannels;

/**
 * Tells on which kind of channel a type of notification is posted.
 */
public final class NotifyManager {
    private static final NotifyManager sInstance = new NotifyManager();

    private NotifyManager() {
    }

    public static NotifyManager getInstance() {
        return sInstance;
    }

    public NotificationChannels.Channel getChannel(NotificationChannels.Type type) {
        return Build.VERSION.SDK_INT >= 26 ? NotificationChannels.Channel.C : NotificationChannels.Channel.LEGACY;
    }
}
