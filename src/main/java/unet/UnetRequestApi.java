package unet;

import java.util.LinkedHashMap;

/**
 * An HTTP request made by UnetHttpClient.getRequest.
 */
public final class UnetRequestApi {
    final String url;
    final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    String method = "GET";
    byte[] body;

    UnetRequestApi(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setAcceptEncoding(String encoding) {
        headers.put("Accept-Encoding", encoding);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setBodyProvider(byte[] body) {
        this.body = body;
    }
}
