package h70;

import vc.HttpCallback;

/**
 * One request for NetManager: where it goes, the body it posts, the encodings it accepts and
 * the tag that names it; callback hears the answer.
 */
public class NetRequest {
    public final HttpCallback callback;
    public String url;
    public String body;
    public String encoding;
    public String tag;

    public NetRequest(HttpCallback callback) {
        this.callback = callback;
    }
}
