package push;


import java.net.HttpURLConnection;
import java.net.URL;

import config.ConfigUtil;
import dispatch.EventDispatcher;

/**
 * Asks the feed's server for a push's content ("push_content_url" with the article id), then tells
 * the request's callback on the main thread; without that address or on an error the answer is a
 * failure.
 */
public class PushService {
    public void send(final PushRequest request) {
        EventDispatcher.post(0, new Runnable() {
            @Override
            public void run() {
                final boolean success = fetch(request);
                EventDispatcher.post(2, new Runnable() {
                    @Override
                    public void run() {
                        if (request.getCallback() != null) {
                            request.getCallback().onResult(success);
                        }
                    }
                });
            }
        });
    }

    static boolean fetch(PushRequest request) {
        String base = ConfigUtil.getString("push_content_url", "");
        if (base.isEmpty() || request.url == null) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + (base.contains("?") ? "&" : "?") + "id=" + request.url).openConnection();
            try {
                return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
