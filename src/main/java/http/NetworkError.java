package http;

/**
 * A request that got no answer from the server.
 */
public class NetworkError extends Exception {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
