package up;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.uc.browser.multiprocess.bgwork.collapsed.FootBallBackgroundService;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import dispatch.EventDispatcher;
import io.IoStreamUtils;
import ipc.ServiceManager;

/**
 * Refreshes the football live scores from the configured source: the address with the source's
 * token (header "token"), every period ms (alarm 7, at least 15 minutes apart) and when the
 * network comes back. The last answer is kept in lastResult.
 */
public final class FootBallScheduler {
    public long period = 15 * 60 * 1000L;
    public volatile String lastResult;
    private final Context context;
    private String token;
    private String url;

    public FootBallScheduler(Context context) {
        this.context = context;
    }

    public void configure(String token, String url) {
        this.token = token;
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            stop();
            return;
        }
        ResidentAlarmService.AlarmRequest request = new ResidentAlarmService.AlarmRequest();
        request.requestCode = 7;
        request.method = ResidentAlarmService.METHOD_REPEATING;
        request.type = 1;
        request.triggerTime = System.currentTimeMillis() + period;
        request.repeatInterval = period;
        ServiceManager.getInstance().scheduleAlarm(request, FootBallBackgroundService.class, null);
    }

    /** A new period; 0 or less keeps the one set. */
    public void setPeriod(long period) {
        if (period > 0) {
            this.period = period;
        }
    }

    public void stop() {
        ServiceManager.getInstance().cancelAlarm((short) 7);
    }

    public void handleIntent(Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            refreshNow();
        }
    }

    public void refreshNow() {
        final String address = url;
        final String key = token;
        if (TextUtils.isEmpty(address)) {
            return;
        }
        EventDispatcher.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                if (!TextUtils.isEmpty(key)) {
                    connection.setRequestProperty("token", key);
                }
                if (connection.getResponseCode() == 200) {
                    try (InputStream in = connection.getInputStream()) {
                        lastResult = IoStreamUtils.toText(in);
                    }
                }
            } catch (IOException ignored) {
                // the next alarm tries again
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
