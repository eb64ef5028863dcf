package http;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import sg0.ResponseResult;

/**
 * One request sent through HttpURLConnection on the client's thread.
 */
public class Call {
    private final HttpClient mClient;
    private final Request mRequest;

    public Call(HttpClient client, Request request) {
        mClient = client;
        mRequest = request;
    }

    public void enqueue(final Callback callback) {
        mClient.executor.execute(new Runnable() {
            @Override
            public void run() {
                ResponseResult response;
                try {
                    response = execute();
                } catch (IOException | RuntimeException e) {
                    callback.onFailure(mRequest, new NetworkError(e));
                    return;
                }
                callback.onResponse(response);
            }
        });
    }

    private ResponseResult execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(mRequest.url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(mRequest.method);
            RequestBody body = mRequest.body;
            if (body != null) {
                body.startTime = SystemClock.uptimeMillis();
                conn.setDoOutput(true);
                if (body.contentType != null) {
                    conn.setRequestProperty("Content-Type", body.contentType.toString());
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.content);
                }
            }
            int code = conn.getResponseCode();
            byte[] bytes = null;
            try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                if (in != null) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int n;
                    while ((n = in.read(chunk)) > 0) {
                        buf.write(chunk, 0, n);
                    }
                    bytes = buf.toByteArray();
                }
            }
            return new ResponseResult(mRequest, code, conn.getResponseMessage(), bytes);
        } finally {
            conn.disconnect();
        }
    }
}
