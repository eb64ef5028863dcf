package rk;

/**
 * A numbered message of the app's message bus, with an optional value.
 */
public class StringResolver {
    public final int id;
    public Object value;
    public int level;

    public StringResolver(int id, Object value) {
        this.id = id;
        this.value = value;
    }

    public static StringResolver create(int id) {
        return new StringResolver(id, null);
    }

    public static StringResolver obtain(int id, Object value) {
        return new StringResolver(id, value);
    }
}
