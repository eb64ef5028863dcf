package cricket;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import dispatch.EventDispatcher;
import io.IoStreamUtils;

/**
 * Fetches live scores from requestUrl, one request at a time (busy while one runs), and hands the
 * answer to onScores on the main thread.
 */
public abstract class BaseScoreRefresher {
    public boolean busy;
    public String requestUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void refresh() {
        if (busy || requestUrl == null) {
            return;
        }
        busy = true;
        final String address = requestUrl;
        EventDispatcher.execute(() -> {
            String scores = fetch(address);
            mainHandler.post(() -> {
                busy = false;
                if (scores != null) {
                    onScores(scores);
                }
            });
        });
    }

    protected abstract void onScores(String scores);

    private static String fetch(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return IoStreamUtils.toText(in);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
