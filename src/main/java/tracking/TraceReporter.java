package tracking;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pings an ad's tracking urls for a show or a click: the single url and the list, each once,
 * by HTTP GET on a background thread.
 */
public final class TraceReporter {
    private static final String TAG = "TraceReporter";
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    private TraceReporter() {
    }

    public static void trace(int trackType, String event, String url, List<String> urls, String searchId,
            String assetId, Object extra) {
        final Set<String> targets = new LinkedHashSet<>();
        if (url != null && !url.isEmpty()) {
            targets.add(url);
        }
        if (urls != null) {
            for (String u : urls) {
                if (u != null && !u.isEmpty()) {
                    targets.add(u);
                }
            }
        }
        Log.d(TAG, event + " track[" + trackType + "] sid=" + searchId + " id=" + assetId + " " + targets);
        for (final String target : targets) {
            sExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ping(target);
                }
            });
        }
    }

    private static void ping(String target) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            Log.d(TAG, "ping " + target + " -> " + conn.getResponseCode());
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "ping " + target + " failed: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
