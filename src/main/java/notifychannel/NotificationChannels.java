package notifychannel;

/**
 * The kinds of notification and how the system lets users manage them.
 */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    public enum Type {
        NOTIFICATION_OPERATION
    }

    /** LEGACY: before notification channels (Android 8), C: on a channel of its own. */
    public enum Channel {
        LEGACY, C
    }
}
