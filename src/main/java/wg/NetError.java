package wg;

/**
 * A failed request: the HTTP status the server answered with, or -1 when no server answered.
 */
public class NetError {
    public final int code;

    public NetError(int code) {
        this.code = code;
    }
}
