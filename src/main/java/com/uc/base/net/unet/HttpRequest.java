package com.uc.base.net.unet;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request, sent through HttpURLConnection. Network failures come back as a response
 * carrying an HttpException with a net error code (negative, as the engine reports them).
 */
public class HttpRequest {

    public final String url;
    public final String method;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    HttpRequest(String url, String method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public HttpResponse execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int statusCode = connection.getResponseCode();
            return new HttpResponse(connection, statusCode, null);
        } catch (UnknownHostException e) {
            return new HttpResponse(connection, 0, new HttpException(HttpException.ERR_NAME_NOT_RESOLVED, e.getMessage()));
        } catch (SocketTimeoutException e) {
            return new HttpResponse(connection, 0, new HttpException(HttpException.ERR_TIMED_OUT, e.getMessage()));
        } catch (ConnectException e) {
            return new HttpResponse(connection, 0, new HttpException(HttpException.ERR_CONNECTION_REFUSED, e.getMessage()));
        } catch (IOException e) {
            return new HttpResponse(connection, 0, new HttpException(HttpException.ERR_FAILED, e.getMessage()));
        }
    }

    public static class Builder {
        private final HttpRequest request;

        public Builder(String url, String method, byte[] body) {
            request = new HttpRequest(url, method, body);
        }

        public Builder contentType(String contentType) {
            return addHeader("Content-Type", contentType);
        }

        public Builder addHeader(String name, String value) {
            request.headers.put(name, value);
            return this;
        }

        public Builder addHeaders(HashMap<String, String> headers) {
            request.headers.putAll(headers);
            return this;
        }

        public HttpResponse execute() {
            return request.execute();
        }
    }
}
