package unet;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

/**
 * The response to a UnetRequestApi.
 */
public final class UnetResponseApi {
    private final HttpURLConnection connection;
    private final int statusCode;

    UnetResponseApi(HttpURLConnection connection, int statusCode) {
        this.connection = connection;
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getFirstHeader(String name) {
        return connection.getHeaderField(name);
    }

    /** The body, unzipped when the server sent it gzip-encoded. */
    public InputStream readResponse() throws IOException {
        InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return "gzip".equalsIgnoreCase(connection.getContentEncoding()) ? new GZIPInputStream(in) : in;
    }
}
