package cn;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.MelvaLor.main.UCMobile;
import com.airbnb.lottie.BuiltinParams;

import notification.NotificationHelper;
import notifications.ChannelInfo;
import prefs.SharedPrefs;
import pushstore.PushPrefs;

/**
 * Shows the local push, as its settings say, read once per sync (StartupState.reloadPushSettings reads them again). A push
 * shows the text of local_push_unlock_string and opens the browser. Show mode 0 is a push over a
 * locked screen, allowed only while push_lock_allow is "1"; 1 and -1 (app in front or not) and 3
 * (after another app, extra its package) always show. Each push shown counts in last_show_count,
 * which starts again every day.
 */
public final class PushSettings {
    static final int NOTIFICATION_ID = 1101;
    private static PushSettings sSettings;
    public final Context context;
    private final boolean lockAllowed;

    private PushSettings(Context context) {
        this.context = context;
        lockAllowed = "1".equals(PushPrefs.getString(context, "push_lock_allow"));
    }

    public static synchronized PushSettings from(Context context) {
        if (sSettings == null || sSettings.context != context) {
            sSettings = new PushSettings(context);
        }
        return sSettings;
    }

    /** The settings changed: the next from() reads them again. */
    public static synchronized void reload() {
        sSettings = null;
    }

    public void show(int mode, String extra) {
        String text = BuiltinParams.get(context, "local_push_unlock_string");
        if (TextUtils.isEmpty(text) || (mode == 0 && !lockAllowed)) {
            return;
        }
        Intent open = new Intent(context, UCMobile.class);
        open.setAction("com.MelvaLor.intent.action.INVOKE");
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        open.putExtra("pd", "pd_local_push");
        if (!TextUtils.isEmpty(extra)) {
            open.putExtra("local_push_after", extra);
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, ChannelInfo.PUSH.id) : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (NotificationHelper.show(NOTIFICATION_ID, builder.build(), ChannelInfo.PUSH)) {
            count();
        }
    }

    private void count() {
        String today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
        int shown = 0;
        if (today.equals(SharedPrefs.getString(context, "push_counts", "last_show_day", null))) {
            try {
                shown = Integer.parseInt(SharedPrefs.getString(context, "push_counts", "last_show_count", "0"));
            } catch (NumberFormatException ignored) {
            }
        }
        SharedPrefs.putString(context, "push_counts", "last_show_day", today);
        SharedPrefs.putString(context, "push_counts", "last_show_count", String.valueOf(shown + 1));
    }
}
