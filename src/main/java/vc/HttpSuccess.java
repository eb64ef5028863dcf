package vc;

/**
 * A request that the server answered with status 200, and the body it sent.
 */
public class HttpSuccess {
    public final String tag;
    public final String body;

    public HttpSuccess(String tag, String body) {
        this.tag = tag;
        this.body = body;
    }
}
