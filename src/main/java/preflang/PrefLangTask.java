package preflang;

import com.uc.module.iflow.business.littlelang.PrefLangConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import config.ConfigUtil;
import dispatch.EventDispatcher;

/**
 * Asks the feed's server for the user's preferred-language config ("pref_lang_url", answering
 * its JSON) and hands it, or null on failure, to the wrapper on the main thread.
 */
public class PrefLangTask implements Runnable {
    private final PrefLangCallbackWrapper wrapper;

    public PrefLangTask(PrefLangCallbackWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        String answer = request(ConfigUtil.getString("pref_lang_url", ""));
        final PrefLangConfig config = answer == null ? null : PrefLangConfig.fromJson(answer);
        EventDispatcher.post(2, new Runnable() {
            @Override
            public void run() {
                wrapper.onResult(config);
            }
        });
    }

    static String request(String url) {
        if (url.isEmpty()) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder text = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                }
                reader.close();
                return text.toString();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
