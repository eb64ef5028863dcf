package http;

/**
 * An HTTP request: address, method and optional body.
 */
public class Request {
    public final String url;
    public final String method;
    public final RequestBody body;

    private Request(Builder builder) {
        url = builder.mUrl;
        method = builder.mMethod;
        body = builder.mBody;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mUrl;
        private String mMethod = "GET";
        private RequestBody mBody;

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        public Builder method(String method, RequestBody body) {
            mMethod = method;
            mBody = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
