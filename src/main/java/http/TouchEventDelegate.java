package http;

/**
 * An HTTP client that sends one request at a time and waits for its answer.
 */
public interface TouchEventDelegate {
    /** The response, or null when the request failed (errorCode then tells why). */
    UnetResponseApi sendRequest(UnetRequestApi request);

    int errorCode();

    void followRedirects(boolean follow);

    void setFollowProxy(boolean follow);

    void setProxy(String host, int port);

    void close();

    void recycle(int caller);
}
