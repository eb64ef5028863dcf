package pervade;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import convert.ShowOccasionUtils;

import display.PervadeShower;

import model.MessageStore;
import model.PushMessage;
import model.PushTimeUtils;

import stats.StatEvent;
import stats.StatReporter;

/**
 * The push messages waiting to be shown. A message shows once: after it was shown, dismissed or
 * tapped it is blocked. Its show_occasion says when: 0 at once, otherwise at the refresh of that
 * reason (2 network or poll, 3 screen on, 4 app change). Nothing shows while the screen is off or
 * locked.
 */
public class PervadeController {
    public final ArrayList<PushMessage> messages = new ArrayList<>();
    public boolean shown;
    private final MessageStore store;

    public PervadeController(MessageStore store) {
        this.store = store;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_pervade", Context.MODE_PRIVATE);
    }

    /** Queues the stored messages that are not blocked; reload reads the store even when some wait. */
    public void loadMessages(Context context, boolean reload) {
        synchronized (messages) {
            if (!reload && !messages.isEmpty()) {
                return;
            }
            messages.clear();
            for (PushMessage message : store.all()) {
                if (!isBlocked(context, message.getId())) {
                    messages.add(message);
                }
            }
        }
    }

    public boolean isBlocked(Context context, String id) {
        return prefs(context).getStringSet("showed", new HashSet<String>()).contains(id);
    }

    public void markShowed(Context context, String id) {
        Set<String> showed = new HashSet<>(prefs(context).getStringSet("showed", new HashSet<String>()));
        showed.add(id);
        prefs(context).edit().putStringSet("showed", showed).apply();
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getId().equals(id)) {
                    messages.remove(i);
                }
            }
        }
    }

    public void recordShow(Context context, PushMessage message) {
        PushTimeUtils.setLastShowTime(context, System.currentTimeMillis());
        prefs(context).edit().putInt("show_count", prefs(context).getInt("show_count", 0) + 1).apply();
    }

    public static boolean canShow(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return (power == null || power.isInteractive()) && (keyguard == null || !keyguard.isKeyguardLocked());
    }

    public void show(int event, Context context, PushMessage message) {
        message.mShowEvent = event;
        shown = true;
        new PervadeShower(context, new PervadeListener(this, null)).show(message);
    }

    /** Shows the first waiting message due at this reason, when messages may show. */
    public void refresh(int reason, Context context, Bundle extras) {
        loadMessages(context, true);
        if (!canShow(context)) {
            return;
        }
        PushMessage due = null;
        synchronized (messages) {
            for (PushMessage message : messages) {
                int occasion = ShowOccasionUtils.toInt(0, message.mNotificationData.get("show_occasion"));
                if (occasion == 0 || occasion == reason) {
                    due = message;
                    break;
                }
            }
        }
        if (due != null) {
            show(reason, context, due);
        }
    }

    public void dismiss(Context context, PushMessage message) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(PervadeShower.notificationId(message));
        markShowed(context, message.getId());
    }

    /** Opens the message's page in the browser (the browser's start page without one). */
    public void onClick(Context context, PushMessage message, int carrier, boolean useDefaultIcon) {
        dismiss(context, message);
        String url = message.mNotificationData.get("url");
        Intent intent = TextUtils.isEmpty(url)
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        StatReporter.record("push", new StatEvent().put("ev_ac", "pervade_click").put("msg_id", message.getId())
                .put("carrier", String.valueOf(carrier)).put("default_icon", String.valueOf(useDefaultIcon)));
    }
}
