package notifications;

import android.app.NotificationManager;

import com.mini.browser.R;

/**
 * A notification channel of the app: its id, the name users see and its importance.
 */
public final class ChannelInfo {
    /** Operations (campaign) notifications. */
    public static final ChannelInfo OPERATE = new ChannelInfo("operate", R.string.notification_channel_operate, NotificationManager.IMPORTANCE_DEFAULT);
    /** The sticky quick-search bar. */
    public static final ChannelInfo searchChannel = new ChannelInfo("search", R.string.notification_channel_search, NotificationManager.IMPORTANCE_LOW);
    /** Pushes the app shows itself (local and offline pushes). */
    public static final ChannelInfo PUSH = new ChannelInfo("push", R.string.notification_channel_push, NotificationManager.IMPORTANCE_DEFAULT);

    public final String id;
    public final int name;
    public final int importance;

    private ChannelInfo(String id, int name, int importance) {
        this.id = id;
        this.name = name;
        this.importance = importance;
    }
}
