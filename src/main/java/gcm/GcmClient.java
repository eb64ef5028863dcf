package gcm;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Sends upstream messages to the push server through Firebase Cloud Messaging.
 */
public final class GcmClient {
    private static GcmClient sInstance;

    private GcmClient() {
    }

    public static synchronized GcmClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GcmClient();
        }
        return sInstance;
    }

    /** ttl in seconds; a negative one leaves the server's default. Throws when Firebase is not set up. */
    public void send(String to, String messageId, int ttl, Bundle data) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder(to).setMessageId(messageId);
        if (ttl >= 0) {
            builder.setTtl(ttl);
        }
        for (String key : data.keySet()) {
            builder.addData(key, String.valueOf(data.get(key)));
        }
        FirebaseMessaging.getInstance().send(builder.build());
    }
}
