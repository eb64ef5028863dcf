package logserver;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

import dispatch.EventDispatcher;
import logupload.LogServerRequest;

/**
 * Posts the feed's log uploads to their server off the main thread; a failed upload is logged
 * and dropped.
 */
public class LogServerUploader {
    private static final LogServerUploader INSTANCE = new LogServerUploader();

    public static LogServerUploader getInstance() {
        return INSTANCE;
    }

    public void upload(final LogServerRequest request) {
        if (request.url == null || request.url.isEmpty()) {
            return;
        }
        EventDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    post(request);
                } catch (IOException e) {
                    Log.w("LogServerUploader", "upload failed: " + e);
                }
            }
        });
    }

    static int post(LogServerRequest request) throws IOException {
        byte[] body = request.params instanceof byte[] ? (byte[]) request.params
                : String.valueOf(request.params).getBytes(Charset.forName("UTF-8"));
        if (request.gzip) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream zip = new GZIPOutputStream(out);
            zip.write(body);
            zip.close();
            body = out.toByteArray();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.contentType);
            if (request.encoding != null) {
                connection.setRequestProperty("Content-Encoding", request.encoding);
            }
            OutputStream stream = connection.getOutputStream();
            stream.write(body);
            stream.close();
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
