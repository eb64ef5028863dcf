package com.zalvilor.android.browser.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvilor.android.browser.util.ResponseUtils;
import com.zalvilor.android.browser.util.Streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Blocking HTTP requests to the browser's servers; run them off the main thread.
 */
public class Network {

    private static final int TIMEOUT_MILLIS = 15000;

    /** GET with the parameters in the query string and the common headers. */
    public static String request(Context context, String url, List<NameValuePair> params)
            throws IOException {
        return requestWithHeaders(context, url, Headers.getCommonHeaders(context), params, false);
    }

    /**
     * Sends the parameters form-encoded, in the body when post is true, else in the query string.
     * Returns the body of a 2xx answer; any other status throws an IOException.
     */
    public static String requestWithHeaders(Context context, String url, Map<String, String> headers,
                                            List<NameValuePair> params, boolean post) throws IOException {
        String query = params == null || params.isEmpty() ? "" : URLEncodedUtils.formatEncoded(params, "utf-8");
        String target = url;
        if (!post && !TextUtils.isEmpty(query)) {
            target = url + (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        InputStream in = null;
        try {
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setRequestMethod(post ? "POST" : "GET");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            return new String(body.toByteArray(),
                    ResponseUtils.charsetFromContentType(conn.getContentType()));
        } finally {
            Streams.closeQuietly(in);
            conn.disconnect();
        }
    }
}
