package com.uc.webkit.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import com.uc.core.stat.StatsUtil;
import com.uc.webkit.PendingLoad;
import com.uc.webview.export.JavascriptInterface;
import com.uc.webview.export.annotations.Reflection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.chromium.android_webview.AwContentsStatics;
import org.chromium.base.global_settings.CDObserver;
import org.chromium.base.global_settings.GlobalSettings;
import org.chromium.net.NetworkChangeNotifier;
import org.json.JSONException;
import org.json.JSONObject;

public class CDToServiceWorkerPushManager implements Runnable, CDObserver {
    private static long startUptimeMillis = Long.MAX_VALUE;
    private ConcurrentHashMap<String, Pair<PendingLoad, AtomicLong>> pendingLoads = new ConcurrentHashMap<String, Pair<PendingLoad, AtomicLong>>();
    private ConcurrentHashMap<String, Integer> pendingRegistrations;
    
    private static Handler workerHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable pollTask = new PollTask(this);
    private static Context context;
    private static Thread thread;
    private static ArrayList<ConcurrentHashMap<String, Pair<Integer, JSONObject>>> messageBuckets;
    private static CDToServiceWorkerPushManager instance;
    
    public static Handler setWorkerHandler(Handler handler) { workerHandler = handler; return handler; }
    
    public static CDToServiceWorkerPushManager getInstance() {
        if (instance == null) {
            synchronized (CDToServiceWorkerPushManager.class) {
                if (instance == null) {
                    instance = new CDToServiceWorkerPushManager();
                }
            }
        }
        return instance;
    }
    
    private void scheduleTask(long delay) { mainHandler.removeCallbacks(pollTask); mainHandler.postDelayed(pollTask, delay); }
    public static void init(Context c) { if (context == null) { context = c; startUptimeMillis = SystemClock.uptimeMillis(); } }
    public static void scheduleDefault(CDToServiceWorkerPushManager mgr) { mgr.scheduleTask(10 * 1000); }
    public static void countStat(String stat) { StatsUtil.addCount(stat, 1); }
    
    private void requestPageLoad(String uri, String js, long delay) {
        if (uri == null) { return; }
        Pair p = pendingLoads.get(uri);
        if (p != null) {
            long end = SystemClock.uptimeMillis() + delay;
            if (((AtomicLong)p.second).get() < end) {
                ((AtomicLong)p.second).set(end);
            }
            return;
        }
        mainHandler.post(new PageLoadTask(this, delay, uri, js));
    }
    public class UCCDPushRegisterCallback {
        @SuppressWarnings("unused")
        @Reflection
        @JavascriptInterface
        public void cd(String gs, String val) {
            GlobalSettings.getInstance().updateBussinessInfo(2, 0, gs, val);
        }

        @SuppressWarnings("unused")
        @Reflection
        @JavascriptInterface
        public void onRegistered(String scope, String pid) {
            try {
                if (pid != null && scope != null && getPendingRegistrations(CDToServiceWorkerPushManager.this) != null) {
                    pid = pid.trim();
                    scope = scope.trim();
                    if (scope.length() != 0 && pid.length() != 0 && getPendingRegistrations(CDToServiceWorkerPushManager.this).containsKey(scope)) {
                        countStat("cdpush_reged");
                        getPendingRegistrations(CDToServiceWorkerPushManager.this).remove(scope);
                        final SharedPreferences sp = getContext().getSharedPreferences("CDToServiceWorkerPushManager_" + 1, Context.MODE_PRIVATE);
                        final Editor editor = sp.edit();
                        editor.putString(scope, pid);
                        editor.apply();
                    }
                }
            } catch(Throwable t) { countStat("cdpush_sp_exp"); }
        }
    }
    
    public static Context getContext() { return context; }
    private static Date parseDate(String date) throws ParseException { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date); }
    public static ConcurrentHashMap getPendingLoads(CDToServiceWorkerPushManager mgr) { return mgr.pendingLoads; }
    public static Handler getWorkerHandler() { return workerHandler; }
    public static Handler getMainHandler(CDToServiceWorkerPushManager mgr) { return mgr.mainHandler; }
    private static ArrayList<ConcurrentHashMap<String, Pair<Integer, JSONObject>>> getMessageBuckets() {
        if (messageBuckets == null) {
            synchronized (CDToServiceWorkerPushManager.class) {
                if (messageBuckets == null) {
                    messageBuckets = new ArrayList<ConcurrentHashMap<String, Pair<Integer, JSONObject>>>(4);
                    for (int i = 0; i <= 3; ++i) {
                        messageBuckets.add(new ConcurrentHashMap<String, Pair<Integer, JSONObject>>(3));
                    }
                }
            }
        }
        return messageBuckets;
    }
    public static ConcurrentHashMap getPendingRegistrations(CDToServiceWorkerPushManager mgr) { return mgr.pendingRegistrations; }
    
    private void scheduleSelf() {
        workerHandler.removeCallbacks(this);
        workerHandler.postDelayed(this, 10 * 1000);
    }
    @Override
    public void onCDChanged(final String gsc, String val) {
        try {
            if (val == null || val.trim().length() == 0) {
                return;
            }
            if (!gsc.equals("sw_register") && !gsc.equals("sw_push") && !gsc.equals("sw_unregister") && !gsc.equals("sw_open")) {
                return;
            }
            JSONObject j = null;
            try {
                j = new JSONObject(val);
                if (!j.has("messageId") || j.optString("messageId").length() <= 0 || !j.has("messageName")
                        || j.optString("messageName").length() <= 0 || !j.has("netType") || j.optString("netType").length() <= 0
                        || !j.has("startDate") || j.optString("startDate").length() <= 0 || !j.has("endDate")
                        || j.optString("endDate").length() <= 0) {
                    return;
                }
                int id = j.optInt("messageId");
                String name = j.optString("messageName");
                getMessageBuckets().get(id).put(name, new Pair<Integer, JSONObject>(val.hashCode(), j));
                scheduleTask(Math.max(1 * 1000, Math.min(10 * 1000, startUptimeMillis - SystemClock.uptimeMillis())));
            } catch (JSONException e) {
                countStat("cdpush_json_exp");
                throw e;
            }
            if (thread == null) {
                synchronized (CDToServiceWorkerPushManager.class) {
                    if (thread == null) {
                        thread = new PushThread(this, "CDToPush");
                        thread.start();
                    }
                }
            }
        } catch (Throwable t) { }
    }
    @Override
    public void run() {
        int idx = 0;
        if (messageBuckets == null || messageBuckets.size() <= 0) { return; }
        try {
            long interval = 30 * 60 * 1000;
            SharedPreferences sp = getContext().getSharedPreferences("CDToServiceWorkerPushManager_" + 1, Context.MODE_PRIVATE);
            final Editor editor = sp.edit();
            try {
                for (idx = 0; idx < messageBuckets.size(); ++idx) {
                    for (Iterator messages = getMessageBuckets().get(idx).entrySet().iterator(); messages.hasNext(); ) {
                        Map.Entry<String, Pair<Integer, JSONObject>> entry = (Map.Entry<String, Pair<Integer, JSONObject>>) messages.next();
                        String name = entry.getKey();
                        final String messageId = String.valueOf(entry.getValue().first);
                        JSONObject msg = entry.getValue().second;
                        String startDate = msg.optString("startDate");
                        String endDate = msg.optString("endDate");
                        Date start = parseDate(startDate);
                        Date end = parseDate(endDate);
                        Date now = new Date();
                        if (!now.after(start) || !now.before(end)) {
                            continue;
                        }
                        int net = msg.optInt("netType");
                        int connectType = NetworkChangeNotifier.a().getCurrentConnectionType();
                        connectType = 1 << connectType;
                        if ((net & connectType) != connectType) {
                            continue;
                        }
                        String hashName = idx + "_" + name + "_" + "hash";
                        String retryName = idx + "_" + name + "_" + "retry";
                        String lastSendName = idx + "_" + name + "_" + "last_fire";
                        String hash = sp.getString(hashName, null);
                        if (hash != null && !hash.equals(messageId)) {
                            editor.remove(hashName);
                            editor.remove(retryName);
                            editor.remove(lastSendName);
                            editor.apply();
                        }
                        long intervalTemp = 30 * 60 * 1000;
                        int maxRetry = 1;
                        int execSeconds = 60;
                        if (msg.has("retryMinutes")) {
                            intervalTemp = msg.optInt("retryMinutes") * 60 * 1000L;
                        }
                        interval = Math.max(10 * 1000, Math.min(interval, intervalTemp));
                        long lastSend = sp.getLong(lastSendName, Long.MIN_VALUE);
                        if (lastSend != Long.MIN_VALUE && System.currentTimeMillis() - lastSend < intervalTemp) {
                            continue;
                        }
                        int count;
                        if (msg.has("maxRetry")) {
                            maxRetry = msg.optInt("maxRetry");
                        }
                        maxRetry = Math.max(1, Math.min(10, maxRetry));
                        count = sp.getInt(retryName, Integer.MIN_VALUE);
                        if (count == Integer.MIN_VALUE) {
                            count = maxRetry;
                        }
                        count = Math.min(10, count);
                        if (count <= 0) {
                            continue;
                        }
                        String scope = msg.optString("scope").trim();
                        String pid = "";
                        if (name.startsWith("sw_push")) {
                            pid = sp.getString(scope, "");
                            if (pid.length() <= 0) {
                                continue;
                            }
                        }
                        if (msg.has("executeSeconds")) {
                            execSeconds = msg.optInt("executeSeconds");
                        }
                        --count;
                        editor.putString(hashName, messageId);
                        editor.putInt(retryName, count);
                        editor.putLong(lastSendName, System.currentTimeMillis());
                        // Only one message is handled per pass; scheduleSelf() triggers the next one.
                        if (name.startsWith("sw_register")) {
                            if (pendingRegistrations == null) {
                                pendingRegistrations = new ConcurrentHashMap<String, Integer>(5);
                            }
                            pendingRegistrations.put(scope, 1);
                            requestPageLoad(msg.optString("url"), null, execSeconds * 1000L);
                            countStat("cdpush_reg");
                            scheduleSelf();
                            return;
                        } else if (name.startsWith("sw_push")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("appId", pid);
                            bundle.putString("message", msg.optString("message"));
                            bundle.putString("messageId", msg.optString("messageId"));
                            AwContentsStatics.a(2, bundle, new PushCallback(this));
                            requestPageLoad(msg.optString("sw"), null, execSeconds * 1000L);
                            countStat("cdpush_push");
                            scheduleSelf();
                            return;
                        } else if (name.startsWith("sw_unregister")) {
                            String js = "navigator.serviceWorker.register(" + JSONObject.quote(msg.optString("sw")) + ", {scope: " + JSONObject.quote(scope) + "})"
                                    + ".then(function(r) { r.unregister(); });";
                            requestPageLoad(msg.optString("sw"), js, execSeconds * 1000L);
                            countStat("cdpush_unreg");
                            scheduleSelf();
                            return;
                        } else if (name.startsWith("sw_open")) {
                            requestPageLoad(msg.optString("url"), null, execSeconds * 1000L);
                            countStat("cdpush_open");
                            scheduleSelf();
                            return;
                        }
                    }
                }
                scheduleTask(interval);
            } catch (Throwable t) { countStat("cdpush_tsk_exp"); } finally {
                editor.apply();
            }
        } catch (Throwable t) { countStat("cdpush_sp_exp"); }
    }
}
