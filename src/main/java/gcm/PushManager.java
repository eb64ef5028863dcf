package gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.MelvaLor.main.UCMobile;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mini.browser.R;
import com.uc.application.facebook.push.FacebookPushBroadcastReceiver;
import com.uc.framework.uac.impl.ContextHolder;

import errors.ErrorReporter;
import intents.PendingIntentHelper;
import notification.NotificationHelper;
import q30.StringUtils2;

/**
 * Facebook push on this device: the push token it is registered with, whether that token still
 * has to reach the push server, and the notifications of the pushes received (1010 a message,
 * 1011 anything else; swiping one away is reported back to the Facebook push receiver).
 */
public final class PushManager {
    private static final String TAG = "FacebookPush";
    private static PushManager sInstance;
    private final SharedPreferences prefs;
    private volatile boolean uploading;

    public enum PushMode {
        Default
    }

    private PushManager(Context context) {
        prefs = context.getSharedPreferences("facebook_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager(ContextHolder.appContext);
        }
        return sInstance;
    }

    /** Whether Facebook push can reach this device: it has a push token. */
    public boolean isEnabled() {
        return isRegistered();
    }

    public boolean isRegistered() {
        return StringUtils2.isNotEmpty(getToken());
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    public boolean isUploading() {
        return uploading;
    }

    /** Whether the token has changed since it last reached the push server. */
    public boolean needsUpload() {
        String token = getToken();
        return token != null && !token.equals(prefs.getString("uploaded_token", null));
    }

    /**
     * Sends the token to the push server. The code names no address for that server, so the token
     * stays waiting (needsUpload) and the retry alarm comes back to it.
     */
    public void uploadToken(Context context) {
        if (!needsUpload() || uploading) {
            return;
        }
        Log.w(TAG, "no push server address; the token waits for upload");
    }

    public void register(PushMode mode, Context context, String token) {
        if (StringUtils2.isEmpty(token)) {
            requestToken(this, context);
        } else {
            registerWithToken(this, context, token);
        }
    }

    public static void registerWithToken(PushManager manager, Context context, String token) {
        manager.prefs.edit().putString("token", token).apply();
        manager.uploadToken(context);
    }

    /** Asks the push service for a token; it registers once the token comes. */
    public static void requestToken(final PushManager manager, final Context context) {
        try {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(result -> registerWithToken(manager, context, result.getToken()));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /** The device's token changed: the old one is dropped and a new one asked for. */
    public void onTokenRefresh(Context context) {
        prefs.edit().remove("token").apply();
        requestToken(this, context);
        FacebookPushBroadcastReceiver.scheduleAlarm(context, 0, true);
    }

    /** Shows a push (title, body, url, type "message" or other) as a notification. */
    public void onMessage(Context context, Bundle message) {
        if (message == null || StringUtils2.isEmpty(message.getString("title"))) {
            return;
        }
        int id = "message".equals(message.getString("type")) ? 1010 : 1011;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(NotificationHelper.CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(NotificationHelper.CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, UCMobile.class).setAction("com.MelvaLor.intent.action.INVOKE")
                .putExtra("tp", "UCM_OPENURL").putExtra("openurl", message.getString("url"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent delete = new Intent(context, FacebookPushBroadcastReceiver.class)
                .putExtra("action", "delete_notification").putExtra("request_code", String.valueOf(id));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID)
                .setSmallIcon(R.drawable.fb_entry_icon_large)
                .setContentTitle(message.getString("title"))
                .setContentText(message.getString("body"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT
                        | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0)))
                .setDeleteIntent(PendingIntentHelper.getBroadcast(context, id, delete, PendingIntent.FLAG_UPDATE_CURRENT));
        manager.notify(id, builder.build());
    }
}
