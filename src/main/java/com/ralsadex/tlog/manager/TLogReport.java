package com.ralsadex.tlog.manager;

import android.content.Context;

import com.ralsadex.tlog.PostTaskProvider;
import com.ralsadex.tlog.nlog.NLog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one task as a multipart POST to its URL: text fields from getParams and
 * getEncodedParams, file parts from getFileParams and getZippedParams, and the app key. Blocks,
 * so it runs off the main thread; the task hears onStart, then onFinish or onError with a
 * NetworkError code.
 */
public class TLogReport {

    private static final String TAG = "TLogReport";
    private static final String BOUNDARY = "----tlog-boundary";

    private final PostTaskProvider provider;
    private final Context context;

    public TLogReport(PostTaskProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    public void send() {
        if (!provider.shouldReport()) {
            return;
        }
        // builds the body of a RuntimeTask, so it comes before the param getters
        provider.getPriority();
        Map<String, String> fields = new HashMap<>();
        putAll(fields, provider.getParams());
        putAll(fields, provider.getEncodedParams());
        String appKey = TLogManager.getInstance().getAppKey();
        if (appKey != null) {
            fields.put("appKey", appKey);
        }
        Map<String, byte[]> files = new HashMap<>();
        putAll(files, provider.getFileParams());
        putAll(files, provider.getZippedParams());
        if (files.isEmpty() && fields.size() <= 1) {
            provider.onError(NetworkError.ERROR_DATA);
            return;
        }
        provider.onStart();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(provider.getUrl()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            for (Map.Entry<String, String> field : fields.entrySet()) {
                out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n");
                out.write(field.getValue().getBytes("UTF-8"));
                out.writeBytes("\r\n");
            }
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + file.getKey() + ".gz\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                out.write(file.getValue());
                out.writeBytes("\r\n");
            }
            out.writeBytes("--" + BOUNDARY + "--\r\n");
            out.close();
            int code = connection.getResponseCode();
            NLog.debug(TAG, "report response %d", code);
            if (code == HttpURLConnection.HTTP_OK) {
                provider.onFinish();
            } else {
                provider.onError(NetworkError.ERROR_SERVER);
            }
        } catch (SocketTimeoutException e) {
            provider.onError(NetworkError.ERROR_TIMEOUT);
        } catch (IOException e) {
            provider.onError(NetworkError.ERROR_CONNECTION);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static <V> void putAll(Map<String, V> target, Map<String, V> source) {
        if (source != null) {
            target.putAll(source);
        }
    }
}
