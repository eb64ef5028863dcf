package notification;

/**
 * Type ids of the feed's notifications.
 */
public final class NotificationType {
    public static final int SETTINGS_CHANGED = 1;

    private NotificationType() {
    }
}
