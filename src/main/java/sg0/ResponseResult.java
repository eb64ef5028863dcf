package sg0;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import http.Request;

/**
 * A server's answer to one request.
 */
public class ResponseResult {
    public final Request request;
    public final int code;
    public final String message;
    public final Body body;

    public ResponseResult(Request request, int code, String message, byte[] body) {
        this.request = request;
        this.code = code;
        this.message = message;
        this.body = new Body(body);
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public static final class Body {
        private final byte[] mBytes;

        Body(byte[] bytes) {
            mBytes = bytes;
        }

        public String string() throws IOException {
            if (mBytes == null) {
                throw new IOException("no body");
            }
            return new String(mBytes, StandardCharsets.UTF_8);
        }
    }
}
