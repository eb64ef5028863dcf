package event;

/**
 * A numbered event of the feed module, with an optional value, handed to the listeners of its
 * number.
 */
public class StringResolver {
    public final int code;
    public Object data;

    public StringResolver(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public static StringResolver create(int code) {
        return new StringResolver(code, null);
    }

    public static StringResolver create(int code, Object data) {
        return new StringResolver(code, data);
    }
}
