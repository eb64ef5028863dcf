package notification;

/**
 * Hears the notifications of the types it registered for.
 */
public interface NotificationListener {
    void onNotification(Notification2 notification);
}
