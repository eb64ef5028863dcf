package http;

import sg0.ResponseMeta;

/**
 * Bytes to send with their content type; the send time is kept on it.
 */
public class RequestBody extends ResponseMeta {
    public final MediaType contentType;
    public final byte[] content;

    private RequestBody(MediaType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static RequestBody create(MediaType contentType, byte[] content) {
        return new RequestBody(contentType, content);
    }
}
