package com.uc.browser.multiprocess.bgwork.collapsed;

import android.content.Context;
import android.util.Pair;

import com.uc.processmodel.residentservices.ResidentAlarmService;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import ipc.ServiceManager;
import prefs.SharedPrefs;

/**
 * The cricket matches the user follows, as (type, key) subscriptions kept in preferences. The
 * latest one is the match of the score notification. While started, it is read again every hour
 * (alarm 301), since the main process may change it.
 */
public final class CricketMatchStore {
    public interface Listener {
        void onDataChanged();
    }

    private static final String FILE = "cricket_matches";
    private static final String KEY = "subscriptions";
    private final Context context;
    private final ArrayList<Pair<String, String>> subscriptions = new ArrayList<>();
    private Listener listener;

    public CricketMatchStore(Context context) {
        this.context = context;
        subscriptions.addAll(read());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        ResidentAlarmService.AlarmRequest request = new ResidentAlarmService.AlarmRequest();
        request.requestCode = 301;
        request.method = ResidentAlarmService.METHOD_INEXACT_REPEATING;
        request.type = 1;
        request.repeatInterval = 60 * 60 * 1000L;
        ServiceManager.getInstance().scheduleAlarm(request, CricketBackgroundService.class, null);
        reload();
    }

    /** Reads the subscriptions again; the listener hears only of a change. */
    public void update() {
        ArrayList<Pair<String, String>> now = read();
        if (!now.equals(subscriptions)) {
            subscriptions.clear();
            subscriptions.addAll(now);
            changed();
        }
    }

    public void reload() {
        subscriptions.clear();
        subscriptions.addAll(read());
        changed();
    }

    /** Stops the hourly reading; clear also forgets every subscription. */
    public void cancel(boolean clear) {
        ServiceManager.getInstance().cancelAlarm((short) 301);
        if (clear) {
            subscriptions.clear();
            write();
        }
    }

    public void addSubscription(String type, String key) {
        Pair<String, String> match = new Pair<>(type, key);
        if (key != null && !subscriptions.contains(match)) {
            subscriptions.add(match);
            write();
            changed();
        }
    }

    public void removeSubscription(String type, String key) {
        if (subscriptions.remove(new Pair<>(type, key))) {
            write();
            changed();
        }
    }

    /** (type, key) of the latest subscription, null when there is none. */
    public Pair<String, String> getCurrentIds() {
        return subscriptions.isEmpty() ? null : subscriptions.get(subscriptions.size() - 1);
    }

    /** (type, key) of the subscription whose notification has that id (its key). */
    public Pair<String, String> getIdsForNotification(String notifyId) {
        for (Pair<String, String> match : subscriptions) {
            if (match.second.equals(notifyId)) {
                return match;
            }
        }
        return null;
    }

    private void changed() {
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    private ArrayList<Pair<String, String>> read() {
        ArrayList<Pair<String, String>> result = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(SharedPrefs.getString(context, FILE, KEY, "[]"));
            for (int i = 0; i + 1 < array.length(); i += 2) {
                result.add(new Pair<>(array.isNull(i) ? null : array.getString(i), array.getString(i + 1)));
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    private void write() {
        JSONArray array = new JSONArray();
        for (Pair<String, String> match : subscriptions) {
            array.put(match.first != null ? match.first : org.json.JSONObject.NULL);
            array.put(match.second);
        }
        SharedPrefs.putString(context, FILE, KEY, array.toString());
    }
}
