package httpclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Plain HTTP requests of the feed. The callback hears the start, the answer (status, headers,
 * raw bytes and the body as the parser reads it) and the end; a request that reaches no server
 * answers with status -1. Header names of the answer are kept as "Xxx-Yyy" (ETag as "Etag").
 */
public final class HttpRequester {
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;
    private static final int TIMEOUT_MS = 15000;
    private static final HttpRequester sInstance = new HttpRequester();

    public static HttpRequester getInstance() {
        return sInstance;
    }

    public void execute(int method, String url, List<Header> headers, Callback callback, ResponseParser parser) {
        callback.onStart(url);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method == METHOD_POST ? "POST" : "GET");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Header header : headers) {
                    connection.setRequestProperty(header.name, header.value);
                }
            }
            int code = connection.getResponseCode();
            HashMap<String, String> responseHeaders = new HashMap<>();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() != null && !field.getValue().isEmpty()) {
                    responseHeaders.put(normalize(field.getKey()), field.getValue().get(0));
                }
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] bytes = in != null ? readAll("gzip".equalsIgnoreCase(connection.getContentEncoding())
                    ? new GZIPInputStream(in) : in) : new byte[0];
            String body = code == 200 && bytes.length > 0 && parser != null ? parser.parse(bytes) : null;
            callback.onResponse(url, code, bytes.length, responseHeaders, bytes, body);
        } catch (IOException e) {
            callback.onResponse(url, -1, 0, new HashMap<String, String>(), null, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            callback.onComplete();
        }
    }

    private static String normalize(String name) {
        StringBuilder sb = new StringBuilder(name.toLowerCase(Locale.ROOT));
        for (int i = 0; i < sb.length(); i++) {
            if (i == 0 || sb.charAt(i - 1) == '-') {
                sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
            }
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static final class Header {
        public final String name;
        public final String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public interface Callback {
        void onStart(String url);

        void onResponse(String url, int code, int length, HashMap headers, byte[] bytes, String body);

        void onComplete();
    }

    public interface ResponseParser {
        String parse(byte[] bytes);
    }
}
