package notification;

/**
 * What the user did with the Facebook push notifications: a message notification (1010) or
 * another one (1011) was swiped away.
 */
public final class NotificationState {
    private static final NotificationState sInstance = new NotificationState();
    public volatile boolean deletedMessage;
    public volatile boolean deletedOther;

    public static NotificationState getInstance() {
        return sInstance;
    }
}
