package transport;

import android.content.Context;
import android.content.SharedPreferences;

import com.ucweb.union.ads.AdsConfig;
import com.welvotro.sdk.SdkApplication;
import com.welvotro.sdk.db.SdkSharePref;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts stat bodies over HTTP. Type 1 goes to the log service address, type 2 to the web-app
 * stat address stored under SdkSharePref.KEY_WA_STAT_URL; both are read at each send.
 */
public class LogSender {
    private final Context mContext;

    public LogSender(Context context) {
        mContext = context;
    }

    String urlFor(int type) {
        if (type == 1) {
            return AdsConfig.LOG_UPLOAD_SERVICE_API;
        }
        Context context = SdkApplication.getContext() != null ? SdkApplication.getContext() : mContext;
        SharedPreferences pref = context.getSharedPreferences("sdk_pref", Context.MODE_PRIVATE);
        return pref.getString(SdkSharePref.KEY_WA_STAT_URL, AdsConfig.WA_STAT_URL);
    }

    /**
     * @param query appended to the address, or null
     * @return the HTTP status, or -1 when the server could not be reached
     */
    public int send(int type, String query, byte[] body) {
        HttpURLConnection conn = null;
        try {
            String url = urlFor(type);
            if (query != null) {
                url += (url.indexOf('?') < 0 ? "?" : "&") + query;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int code = conn.getResponseCode();
            try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                if (in != null) {
                    byte[] buf = new byte[1024];
                    while (in.read(buf) > 0) {
                        // drain so the connection can be reused
                    }
                }
            }
            return code;
        } catch (IOException | RuntimeException e) {
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
