/*
 * Gathers device, network and channel facts into a string map for stat records, and passes stats
 * to a StatAction once one exists. buildParams builds the map from channelConfig, context,
 * commonInfo and stored preferences. The applyChannel methods rewrite the channel code, mode and
 * type, then store a fresh map in a StatPayload. sendStatWhenReady and postStatAsync retry every
 * 500 ms on the main thread while statAction is null. As a broadcast receiver it watches
 * connectivity changes and, when online and not on a "swof-" network, schedules a debounced flush.
 */
package com.dorrorex.wa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import ho.StatAction;
import ho.StatPayload;
import ho.StatPostTask;

import java.util.HashMap;

import l9.MainThread;

import ta.AppInfo;
import ta.DateFormats;

import va.ChannelConfig2;

import z7.PrefsStore;

public class WaManager extends BroadcastReceiver {
    /**
     * Cached reference to InstanceHolder.instance, filled by the first getInstance call.
     */
    public static WaManager sharedInstance;
    /**
     * Bound to the main looper, so flushTask always runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public StatAction statAction;
    public StatPayload statPayload;
    public ChannelConfig2 channelConfig;
    public String language;
    /**
     * A single shared Runnable, so removeCallbacks can cancel a pending flush before a new one is
     * posted.
     */
    public final FlushTask flushTask = new FlushTask();
    /** Facts shared by every later stat of the share screens. */
    public final CommonInfo commonInfo = new CommonInfo();

    public static final class CommonInfo {
        /** How the share screens were entered, e.g. "dire" from a send-file intent. */
        public volatile String entry;
    }

    /**
     * The holder class is initialised lazily on first access, so the one instance is built during
     * JVM class initialisation; the static field only caches it.
     */
    public static WaManager getInstance() {
        if (sharedInstance == null) {
            sharedInstance = InstanceHolder.instance;
        }
        return sharedInstance;
    }

    /**
     * Returns an empty map when channelConfig is null; fillPayload relies on that emptiness to
     * leave the payload as it was.
     */
    public final HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        if (channelConfig == null) {
            return params;
        }
        params.put("utdid", AppInfo.getUtdid());
        params.put("rom", String.valueOf(Build.VERSION.SDK_INT));
        params.put("ver", "1.1.4");
        params.put("ch_ve", AppInfo.getChannelVersion());

        params.put("ch", channelConfig.channel);

        @Nullable String networkType;
        @Nullable NetworkInfo activeNetworkInfo = null;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception ignore) { /* Ignore */ }
        }
        if (activeNetworkInfo != null) {
            int connectityType = activeNetworkInfo.getType();
            if (connectityType == ConnectivityManager.TYPE_WIFI) {
                networkType = "WIFI";
            } else if (connectityType == ConnectivityManager.TYPE_MOBILE) {
                // A mobile network starts as "NONE" and becomes "2G" once a TelephonyManager is
                // found; the subtype checks may then raise it. LTE while not roaming gives "4G".
                // LTE while roaming matches no branch and stays "2G". HSDPA gives "3G" whether
                // roaming or not.
                networkType = "NONE";
                int subType = activeNetworkInfo.getSubtype();
                TelephonyManager tm =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    networkType = "2G";
                    if (subType == TelephonyManager.NETWORK_TYPE_LTE
                            && !tm.isNetworkRoaming()) {
                        networkType = "4G";
                    } else if (subType == TelephonyManager.NETWORK_TYPE_HSDPA
                            || subType == TelephonyManager.NETWORK_TYPE_UMTS
                            || (subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                            && !tm.isNetworkRoaming())) {
                        networkType = "3G";
                    } else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                            || subType == TelephonyManager.NETWORK_TYPE_EDGE) {
                        networkType = "2G";
                    } else if (subType == TelephonyManager.NETWORK_TYPE_CDMA && tm.isNetworkRoaming()) {
                        networkType = "2G";
                    }
                }
            } else {
                networkType = "NONE";
            }
        } else {
            networkType = "NONE";
        }
        params.put("net", networkType);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen size in pixels as width*height, e.g. "1080*2340".
        params.put("screen", dm.widthPixels + "*" + dm.heightPixels);

        params.put("chco", channelConfig.channelCode);
        if (commonInfo.entry != null) {
            params.put("entry", commonInfo.entry);
        }
        // Build.TIME is the system image build time in milliseconds.
        params.put("bdtime", String.valueOf(Build.TIME));
        params.put("abtest_val", channelConfig.abTestValue);
        // The first channel code seen is stored once and reported as ori_chco from then on; an
        // empty string from the store counts as not yet recorded.
        final String originChco = PrefsStore.getString("swof_origin_chco_code");
        if ("".equals(originChco)) {
            PrefsStore.putString("swof_origin_chco_code", channelConfig.channelCode);
            params.put("ori_chco", channelConfig.channelCode);
        } else {
            params.put("ori_chco", originChco);
        }
        // en_s is added only when DateFormats.isEmpty reports enSource as non-empty.
        String swofEnSource = (channelConfig != null) ? channelConfig.enSource : "";
        if (!DateFormats.isEmpty(swofEnSource)) {
            params.put("en_s", swofEnSource);
        }
        // Mode, type and language are reported only for the "VShare" channel, matched ignoring
        // case.
        if ("VShare".equalsIgnoreCase(channelConfig.channel)) {
            params.put("ch_mod", channelConfig.channelMode);
            params.put("ch_typ", channelConfig.channelType);
            if (!"".equals(language)) {
                params.put("lang", language);
            }
        }

        // Country and telephony identifiers are added only when channelConfig.deviceInfo is
        // non-null.
        if (channelConfig.deviceInfo != null) {
            HashMap<String, String> extraMsg = new HashMap<>();
            if (channelConfig != null) {
                extraMsg.put("cou", channelConfig.country);
                try {
                    String imei;
                    // Each identifier has its own try, so a failed or refused lookup, such as a
                    // SecurityException without the phone permission, leaves "" for that key while
                    // the others are still read.
                    try {
                        imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                                .getDeviceId();
                        if (TextUtils.isEmpty(imei)) {
                            imei = "";
                        }
                    } catch (Exception ignore) {
                        imei = "";
                    }
                    extraMsg.put("imei", imei);
                    String imsi;
                    try {
                        imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                                .getSubscriberId();
                        if (TextUtils.isEmpty(imsi)) {
                            imsi = "";
                        }
                    } catch (Exception ignore) {
                        imsi = "";
                    }
                    extraMsg.put("imsi", imsi);
                    String isp = "";
                    try {
                        isp = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                                .getNetworkOperatorName();
                    } catch (Exception ignore) {
                    }
                    extraMsg.put("isp", isp);
                    String simSerial = "";
                    try {
                        String simSerialNumber = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                                .getSimSerialNumber();
                        if (!TextUtils.isEmpty(simSerialNumber)) {
                            simSerial = simSerialNumber;
                        }
                    } catch (Exception ignore) {
                    }
                    extraMsg.put("sn", simSerial);
                } catch (Exception ignore) {
                }
                extraMsg.toString();
            }
            // None of these keys is set earlier, so merging adds to the map without replacing
            // anything.
            params.putAll(extraMsg);
        }
        params.toString();
        return params;
    }

    /**
     * The origin code and channel key are stored before applyChannelA builds the map, so ori_chco
     * reports the new value. If toChannelCode returns C, both the stored origin and channelCode
     * become C_a.
     */
    public final void startChannelA(final String snapshot, final StatPayload payload) {
        PrefsStore.putString("swof_origin_chco_code", AppInfo.toChannelCode(snapshot) + "_a");
        PrefsStore.putString("key_channel", "_a");
        applyChannelA(snapshot, payload);
    }

    /**
     * Same order as startChannelA with the "_b" suffix: store first, then apply, so ori_chco
     * becomes C_b.
     */
    public final void startChannelB(final String snapshot, final StatPayload payload) {
        PrefsStore.putString("swof_origin_chco_code", AppInfo.toChannelCode(snapshot) + "_b");
        PrefsStore.putString("key_channel", "_b");
        applyChannelB(snapshot, payload);
    }

    /**
     * With statAction null, the task runs on the main thread 500 ms later and calls this method
     * again, repeating until statAction is set. Otherwise the stat is recorded at once on the
     * caller's thread.
     */
    public final void sendStatWhenReady(final HashMap<String, String> params) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (statAction == null) {
                    try {
                        // The error is caught straight away and does not change what follows.
                        throw new AssertionError("statAction not initialized");
                    } catch (Throwable ignored) {
                    }
                }
                if (statAction != null) {
                    statAction.recordStat(params);
                } else {
                    sendStatWhenReady(params);
                }
            }
        };
        if (statAction == null) {
            MainThread.getHandler().postDelayed(task, 500);
        } else {
            task.run();
        }
    }

    /**
     * Same retry as sendStatWhenReady, but the record is posted as a StatPostTask to statAction's
     * workHandler; when that handler is null the stat is dropped.
     */
    public final void postStatAsync(final HashMap<String, String> params) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (statAction == null) {
                    try {
                        throw new AssertionError("statAction not initialized");
                    } catch (Throwable ignored) {
                    }
                }
                if (statAction != null) {
                    Handler workHandler = statAction.workHandler;
                    if (workHandler != null) {
                        workHandler.post(new StatPostTask(statAction, params));
                    }
                } else {
                    postStatAsync(params);
                }
            }
        };
        if (statAction == null) {
            MainThread.getHandler().postDelayed(task, 500);
        } else {
            task.run();
        }
    }

    /**
     * Sets code C_a with mode "free" and type "inner", then refreshes the payload. Unlike
     * startChannelA, it writes nothing to the store, so ori_chco keeps any earlier value. It does
     * nothing without channelConfig.
     */
    public final void applyChannelA(String snapshot, StatPayload payload) {
        if (channelConfig == null) return;
        channelConfig.channelCode = AppInfo.toChannelCode(snapshot) + "_a";
        channelConfig.channelMode = "free";
        channelConfig.channelType = "inner";
        fillPayload(payload);
    }

    public final void applyChannelB(String snapshot, StatPayload payload) {
        if (channelConfig == null) return;
        channelConfig.channelCode = AppInfo.toChannelCode(snapshot) + "_b";
        channelConfig.channelMode = "free";
        channelConfig.channelType = "inner";
        fillPayload(payload);
    }

    /**
     * The map is built outside the lock. Only the swap of the whole map happens while holding the
     * payload's monitor, so code that locks the same object sees either the old map or the new
     * one.
     */
    public final void fillPayload(StatPayload payload) {
        HashMap<String, String> params = buildParams();
        synchronized (payload) {
            if (!params.isEmpty()) {
                payload.params = params;
            }
        }
    }

    /**
     * The "_uc" variant of applyChannelA; it writes no stored keys either.
     */
    public final void applyChannelUc(String snapshot, StatPayload payload) {
        if (channelConfig == null) return;
        channelConfig.channelCode = AppInfo.toChannelCode(snapshot) + "_uc";
        channelConfig.channelMode = "free";
        channelConfig.channelType = "inner";
        fillPayload(payload);
    }

    /**
     * Flushes only when context is set, the active network is connected and statAction exists.
     * Calls that come within 500 ms collapse into one flush, because the pending one is removed
     * first.
     */
    public final void scheduleFlush() {
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean connected = false;
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
            if (connected && statAction != null) {
                handler.removeCallbacks(flushTask);
                handler.postDelayed(flushTask, 500);
            }
        }
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        // The action is read on the receiver's thread; the checks and scheduling run through
        // MainThread.execute.
        if (intent == null) return;
        final String action = intent.getAction();
        MainThread.execute(new Runnable() {
            @Override
            public void run() {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    try {
                        ConnectivityManager connectivityManager =
                                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        boolean connected = false;
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                        }
                        if (connected) {
                            // The Wi-Fi lookup uses the context held in the field, not the
                            // broadcast's context.
                            WifiManager wifiManager =
                                    (WifiManager) WaManager.this.context
                                            .getApplicationContext()
                                            .getSystemService(Context.WIFI_SERVICE);
                            if (wifiManager != null) {
                                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                                // Skip while joined to a swof hotspot
                                if (wifiInfo != null
                                        && wifiInfo.getSSID() != null
                                        && wifiInfo.getSSID().contains("swof-")) {
                                    // Leaves only this Runnable, skipping the flush for this
                                    // broadcast.
                                    return;
                                }
                            }
                            // The same debounce as scheduleFlush, except that a null statAction is
                            // only checked later, when the flush runs.
                            handler.removeCallbacks(flushTask);
                            handler.postDelayed(flushTask, 500);
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
        });
    }

    /**
     * The holder idiom: instance is created on the first use of this class.
     */
    public static final class InstanceHolder {
        public static final WaManager instance = new WaManager();
    }

    private class FlushTask implements Runnable {

        @Override
        public void run() {
            // With no statAction, a scheduled flush does nothing.
            if (statAction != null) {
                statAction.flush();
            }
        }
    }
}
