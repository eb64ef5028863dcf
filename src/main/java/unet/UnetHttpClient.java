package unet;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

/**
 * A small HTTP client over HttpURLConnection. sendRequest gives null when the request failed;
 * errorCode then tells why (-1: no answer, from a bad address or no connection; -2: the request
 * could not be made, e.g. an unknown method).
 */
public final class UnetHttpClient {
    private int connectTimeout = 20000;
    private int socketTimeout = 20000;
    private boolean followRedirects = true;
    private Proxy proxy = Proxy.NO_PROXY;
    private HttpURLConnection connection;
    private int errorCode;

    public void setConnectionTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setSocketTimeout(int millis) {
        socketTimeout = millis;
    }

    public void setProxy(String host, int port) {
        proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
    }

    public void followRedirects(boolean follow) {
        followRedirects = follow;
    }

    public UnetRequestApi getRequest(String url) {
        return new UnetRequestApi(url);
    }

    public UnetResponseApi sendRequest(UnetRequestApi request) {
        close();
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection(proxy);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(socketTimeout);
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setRequestMethod(request.method);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body);
                }
            }
            return new UnetResponseApi(connection, connection.getResponseCode());
        } catch (IllegalArgumentException e) {
            errorCode = -2;
            return null;
        } catch (IOException e) {
            errorCode = -1;
            return null;
        }
    }

    public int errorCode() {
        return errorCode;
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
