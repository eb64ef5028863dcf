package ai;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls a tracking URL once; the callback hears whether the server took it (2xx).
 */
public class TrackRequest implements Runnable {
    private final String mUrl;
    private final Callback mCallback;

    public TrackRequest(String url, Callback callback) {
        mUrl = url;
        mCallback = callback;
    }

    @Override
    public void run() {
        boolean success = false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            success = code >= 200 && code < 300;
        } catch (IOException | IllegalArgumentException e) {
            success = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (mCallback != null) {
            mCallback.onResult(mUrl, success);
        }
    }

    public interface Callback {
        void onResult(String url, boolean success);
    }
}
