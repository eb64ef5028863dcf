package dn;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.MelvaLor.main.UCMobile;
import com.uc.browser.multiprocess.bgwork.collapsed.OfflinePushService;
import com.uc.framework.uac.impl.ContextHolder;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import id0.BgWorkManager;
import notification.NotificationHelper;
import notifications.ChannelInfo;
import prefs.SharedPrefs;

/**
 * Pushes that arrived to be shown later (offline pushes): a push (id, title, content, url, time)
 * is kept until its time, then shown; the alarms 224 to 239 wake the process for the next
 * sixteen. Pushes already due wait while the keyguard is locked and are shown when the user
 * unlocks. A click or a dismissal forgets the push.
 */
public final class OfflinePushCenter {
    private static final String FILE = "offline_push";
    private static final int FIRST_ALARM = 224;
    private static final int ALARMS = 16;
    public final Context context;

    private OfflinePushCenter(Context context) {
        this.context = context;
    }

    public static final class Holder {
        private static OfflinePushCenter sCenter;

        private Holder() {
        }

        public static synchronized OfflinePushCenter get() {
            if (sCenter == null || sCenter.context != ContextHolder.appContext) {
                sCenter = new OfflinePushCenter(ContextHolder.appContext);
            }
            return sCenter;
        }
    }

    public void onPushReceived(Bundle payload) {
        if (payload == null || TextUtils.isEmpty(payload.getString("id"))) {
            return;
        }
        String id = payload.getString("id");
        JSONObject push = new JSONObject();
        try {
            push.put("title", payload.getString("title", ""));
            push.put("content", payload.getString("content", ""));
            push.put("url", payload.getString("url", ""));
            push.put("time", payload.getLong("time"));
        } catch (JSONException e) {
            return;
        }
        SharedPrefs.putString(context, FILE, id, push.toString());
        long time = payload.getLong("time");
        if (time > System.currentTimeMillis()) {
            ResidentAlarmService.AlarmRequest request = new ResidentAlarmService.AlarmRequest();
            request.requestCode = (short) (FIRST_ALARM + (id.hashCode() & 0x7fffffff) % ALARMS);
            request.type = 1;
            request.triggerTime = time;
            Bundle extras = new Bundle();
            extras.putString("id", id);
            BgWorkManager.getInstance().scheduleAlarm(request, OfflinePushService.class, null, extras);
        } else {
            showDue();
        }
    }

    /** An alarm of a push fired: it is shown unless the keyguard is locked. */
    public void onAlarmTriggered(Bundle extras) {
        showDue();
    }

    public void onPushClicked(Bundle payload) {
        forget(payload.getString("id"));
    }

    public void onPushCancelled(Bundle payload) {
        forget(payload.getString("id"));
    }

    /** Shows the pushes whose time has come, unless the keyguard is locked. */
    public void showDue() {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard != null && keyguard.isKeyguardLocked()) {
            return;
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : SharedPrefs.getPreferences(FILE).getAll().entrySet()) {
            try {
                JSONObject push = new JSONObject(String.valueOf(entry.getValue()));
                if (push.optLong("time") <= now && !push.optBoolean("shown")) {
                    show(entry.getKey(), push);
                    push.put("shown", true);
                    SharedPrefs.putString(context, FILE, entry.getKey(), push.toString());
                }
            } catch (JSONException ignored) {
            }
        }
    }

    private void show(String id, JSONObject push) {
        Intent open = new Intent(context, UCMobile.class);
        open.setAction("com.MelvaLor.intent.action.INVOKE");
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        open.putExtra("tp", "UCM_OPENURL");
        open.putExtra("openurl", push.optString("url"));
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, ChannelInfo.PUSH.id) : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(push.optString("title"))
                .setContentText(push.optString("content"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id.hashCode(), open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationHelper.show(id.hashCode(), builder.build(), ChannelInfo.PUSH);
    }

    private void forget(String id) {
        if (id != null) {
            SharedPrefs.getPreferences(FILE).edit().remove(id).commit();
        }
    }
}
