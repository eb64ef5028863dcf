package event;

/**
 * A numbered event of the UI event center, with an optional value.
 */
public class Event {
    public final int id;
    public Object data;

    public Event(int id, Object data) {
        this.id = id;
        this.data = data;
    }
}
