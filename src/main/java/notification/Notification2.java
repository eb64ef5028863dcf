package notification;

/**
 * A notification of the feed: its type id and the object it is about.
 */
public class Notification2 {
    public final int id;
    public final Object data;

    public Notification2(int id, Object data) {
        this.id = id;
        this.data = data;
    }
}
