/*
 * Keeps push-driven warm-boot settings in memory and in preferences, and sends a warm-boot
 * broadcast when a qualifying intent action arrives. handleMessage sends config messages (id 200)
 * into the three public fields, persisting each changed value through SharedPrefsUtil. It sends
 * trigger messages (id 301 under type 131072, or id 1 under any other type) to
 * triggerBroadcastWarmboot. The trigger depends on those fields, so it stays off until a config
 * message sets broadWarmValue to exactly "1".
 */
package com.uc.browser.multiprocess.resident.business;

import prefs.SharedPrefsUtil;

import android.content.Intent;

import com.uc.browser.business.warmboot.WarmbootReceiver;
import com.uc.framework.uac.impl.ContextHolder;

import resident.ResidentMessage;
import ipc.IpcHost;
import resident.ResidentServiceModule;

import q30.StringUtils2;

/**
 * 广播预热服务
 *
 */
public class PushWarmbootService extends ResidentServiceModule {
    /**
     * 是否在通知的时候开启预热
     */
    public String notiWarmValue;

    /**
     * 是否开启广播预热
     */
    public String broadWarmValue;

    /**
     * 广播预热间隔（分钟）
     */
    public int broadWarmInterval;

    public PushWarmbootService(IpcHost context) {
        super(context);
    }

    @Override
    public final void handleMessage(ResidentMessage message) {
        if (message == null) {
            return;
        }

        if (message.getType() == 131072) {
            if (message.getId() == 301) {
                triggerBroadcastWarmboot(message);
            }
        } else {
            switch (message.getId()) {
                case 200: {
                    //检测是否更新配置,如果需要更新,则更新到本地
                    String notiWarm = message.getData().getString("wb_notiwarm");
                    // A value is written only when it is non-empty and differs from the cached
                    // one, so an empty field leaves the earlier setting in place and a repeated
                    // config causes no write.
                    if (StringUtils2.isNotEmpty(notiWarm) && !notiWarm.equals(notiWarmValue)) {
                        notiWarmValue = notiWarm;
                        SharedPrefsUtil.putString(ContextHolder.appContext, "wb_notiwarm", notiWarmValue);
                    }
                    //检测是否更新配置,如果需要更新,则更新到本地
                    String broadWarm = message.getData().getString("wb_broadwarm");
                    if (StringUtils2.isNotEmpty(broadWarm)
                            && !broadWarm.equals(this.broadWarmValue)) {
                        this.broadWarmValue = broadWarm;
                        SharedPrefsUtil.putString(ContextHolder.appContext, "wb_broadwarm",
                                broadWarmValue);
                    }

                    String intervalText = message.getData().getString("wb_broadwarm_interval");
                    if (StringUtils2.isNotEmpty(intervalText)) {
                        // Unparseable or non-positive text leaves the interval unchanged; for
                        // example "15" replaces 30 and is stored as a long, while "0" or "abc" is
                        // dropped.
                        int interval = -1;
                        try {
                            interval = Integer.parseInt(intervalText);
                        } catch (NumberFormatException e) {
                            interval = -1;
                        }
                        if (interval > 0 && interval != this.broadWarmInterval) {
                            this.broadWarmInterval = interval;
                            SharedPrefsUtil.putLong("wb_broadwarm_interval", broadWarmInterval, ContextHolder.appContext);
                        }
                    }

                    break;
                }
                case 1: {
                    triggerBroadcastWarmboot(message);

                    break;
                }
            }
        }
    }

    public final void triggerBroadcastWarmboot(ResidentMessage message) {
        // The "buildin_key_action" string is tried first, then the action of the "intent"
        // parcelable; a message with neither sends nothing.
        String action = message.getData().getString("buildin_key_action");
        if (action == null) {
            Intent intent = message.getData().getParcelable("intent");
            if (intent != null) {
                action = intent.getAction();
            }
        }

        if (StringUtils2.isNotEmpty(action) && !Intent.ACTION_SHUTDOWN.equals(action)) {
            if ("1".equals(broadWarmValue)) {
                long lastWarmTime = SharedPrefsUtil.getLong(ContextHolder.appContext, "wb_last_wb_ts");
                long nowTime = System.currentTimeMillis();

                // Math.abs lets a clock set backwards also count as elapsed time. With an interval
                // of 30 the threshold is 1,800,000 ms, so a send 20 minutes ago blocks this one
                // and a send 31 minutes ago allows it; while the interval is still 0, any nonzero
                // gap passes.
                if (Math.abs(nowTime - lastWarmTime) > broadWarmInterval * 60000) {
                    WarmbootReceiver.sendWarmBootBroadcast(ContextHolder.appContext, "bro");
                    // The timestamp is saved only after an actual send, so skipped triggers don't
                    // push back the next allowed broadcast.
                    SharedPrefsUtil.putLong("wb_last_wb_ts", nowTime, ContextHolder.appContext);
                }
            }
        }
    }
}
