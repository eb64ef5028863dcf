package gb0;

/**
 * A channel that a tab shows, by id and name.
 */
public class Channel {
    public final long id;
    private final String name;

    public Channel(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
