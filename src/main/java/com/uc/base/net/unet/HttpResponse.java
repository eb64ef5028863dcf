package com.uc.base.net.unet;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The answer to an HttpRequest: a status code and a body, or an error when the request failed.
 */
public class HttpResponse {

    private final HttpURLConnection connection;
    private final int statusCode;
    private final HttpException error;

    HttpResponse(HttpURLConnection connection, int statusCode, HttpException error) {
        this.connection = connection;
        this.statusCode = statusCode;
        this.error = error;
    }

    public int statusCode() {
        return statusCode;
    }

    public HttpException error() {
        return error;
    }

    /**
     * Null when the request failed or the server sent no readable body.
     */
    public HttpResponseBody responseBody() {
        if (error != null) {
            return null;
        }
        InputStream stream;
        try {
            stream = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
        } catch (IOException e) {
            stream = connection.getErrorStream();
        }
        return stream == null ? null : new HttpResponseBody(stream);
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
