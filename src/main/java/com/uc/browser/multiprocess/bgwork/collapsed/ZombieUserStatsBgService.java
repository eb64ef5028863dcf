/*
 * Sends a daily usage stat event and manages the alarm and connectivity receiver that trigger it.
 * A setting message (what 65536, code 4) stores the on/off switch, sends at once when it is on,
 * and registers or removes the 12-hour alarm and the receiver. Alarm (302) and connectivity (301)
 * messages under what 131072 call sendDailyStats while the switch is on. sendDailyStats loads the
 * last send time, throttles, holds a wake lock and hands the event to StatReporter with a callback
 * and a 60-second timeout task. The reporting flag, checked and set under the object lock, stops a
 * new send from starting while it is true.
 */
package com.uc.browser.multiprocess.bgwork.collapsed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.text.format.DateUtils;

import com.MelvaLor.model.SettingFlags;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import prefs.SharedPrefs;

import zombie.ZombieStatsState;

import id0.BaseBgService;
import bgservice.BgServiceManager;
import bgservice.ServiceTarget;
import id0.BgMessage;
import id0.BgServiceContext;

import targets.ProcessTargets;

import processes.ProcessRegistry;


import network.NetworkUtil;

import errors.ErrorReporter;

import statutil.PathUtil;

import stats.StatEvent;
import stats.StatReporter;

import dispatch.EventDispatcher;

import bgtasks.ZombieStatsCallback;
import bgtasks.ZombieStatsTimeoutTask;

public class ZombieUserStatsBgService extends BaseBgService
{
    /**
     * True while a send is in progress; sendDailyStats checks and sets it under
     * synchronized(this).
     */
    public boolean reporting;
    /**
     * -1 means the value has not yet been loaded from preferences.
     */
    public long lastStatsTime = -1L;
    /**
     * Whether the repeating alarm and receiver were last requested on, used to skip a repeated
     * enable.
     */
    public boolean alarmRegistered;
    public ContextWrapper context;
    
    public ZombieUserStatsBgService(final BgServiceContext host) {
        super(host);
        this.context = host.appContext;
    }
    
    @Override
    public final void onMessage(final BgMessage message) {
        switch (message.getWhat()) {
            case 65536: {
                switch (message.getCode()) {
                    case 4: {
                        // A missing key counts as enabled.
                        final boolean enabled = message.getData().getBoolean("2058c6c10435f08ac690c5a5fccf7254", true);
                        if (enabled) {
                            this.sendDailyStats();
                        }
                        this.setAlarmEnabled(enabled);
                        if (this.context != null) {
                            SharedPrefs.getPreferences("C3B04F95A17E80D9813EEE0D6456E74A").edit().putBoolean("2058c6c10435f08ac690c5a5fccf7254", enabled).commit();
                        }
                        // The shared static switch is refreshed from the stored value, so it
                        // follows whatever was just committed.
                        ZombieStatsState.statsSwitch = SharedPrefs.getBoolean(this.context, "C3B04F95A17E80D9813EEE0D6456E74A", "2058c6c10435f08ac690c5a5fccf7254", true);
                        break;
                    }
                }
                break;
            }
            case 131072: {
                switch (message.getCode()) {
                    case 302: {
                        if (!ZombieStatsState.isEnabled(this.context)) {
                            // An alarm that fires while stats are disabled removes the alarm and
                            // receiver.
                            this.setAlarmEnabled(false);
                            break;
                        }
                        this.sendDailyStats();
                        break;
                    }
                    case 301: {
                        if (!ZombieStatsState.isEnabled(this.context)) {
                            break;
                        }
                        final Intent intent = (Intent)message.getData().getParcelable("intent");
                        if (intent == null || !"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                            break;
                        }
                        this.sendDailyStats();
                        break;
                    }
                }
                break;
            }
        }
    }
    
    /**
     * Enabling twice is skipped, but disabling always runs the cancel and unregister. Enabling
     * schedules a repeating alarm with request code 100 every 43,200,000 ms (12 hours) and
     * registers for connectivity broadcasts.
     */
    public final void setAlarmEnabled(final boolean alarmRegistered) {
        if (alarmRegistered && this.alarmRegistered) {
            return;
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (alarmRegistered) {
            final ResidentAlarmService.AlarmParams alarmParams = new ResidentAlarmService.AlarmParams();
            alarmParams.method = 3;
            alarmParams.repeatInterval = 43200000L;
            alarmParams.requestCode = 100;
            try {
                final BgServiceManager manager = BgServiceManager.getInstance();
                final ServiceTarget target = ProcessTargets.bgProcess;
                manager.scheduleAlarm(alarmParams, this.getClass(), null);
            }
            catch (RuntimeException ex) {
                final int level = ErrorReporter.level;
            }
            BgServiceManager.getInstance().registerReceiver(intentFilter, ProcessTargets.bgProcess, this.getClass());
        }
        else {
            final BgServiceManager manager = BgServiceManager.getInstance();
            final ServiceTarget target = ProcessRegistry.Entries.defaultTarget;
            manager.cancelAlarm((short)100);
            BgServiceManager.getInstance().unregisterReceiver(intentFilter, ProcessTargets.bgProcess, this.getClass());
        }
        this.alarmRegistered = alarmRegistered;
    }
    
    public final void sendDailyStats() {
        final long currentTimeMillis = System.currentTimeMillis();
        if (this.lastStatsTime < 0L) {
            this.lastStatsTime = SharedPrefs.getLong(this.context, "C3B04F95A17E80D9813EEE0D6456E74A", "e87e31080c66682961f996f5f977751e", -1L);
        }
        final long lastStatsTime = this.lastStatsTime;
        // Sends only when the last send was not today or was more than 11h59m ago (43140000 ms),
        // and only while online. lastStatsTime starts at -1, so the persisted value is loaded
        // while the field is below 0.
        if ((!DateUtils.isToday(lastStatsTime) || Math.abs(currentTimeMillis - lastStatsTime) > 43140000L) && NetworkUtil.isConnected()) {
            // Checked and set under the lock so that concurrent triggers start only one send.
            synchronized (this) {
                if (this.reporting) {
                    return;
                }
                this.reporting = true;
            }
            final Context context = this.context;
            // A single wake lock is kept in shared static state and reused. If creating it fails
            // it stays null and the send goes ahead without one, and acquire times out after 60
            // seconds, the same delay as the timeout task.
            PowerManager.WakeLock newWakeLock = ZombieStatsState.wakeLock;
            if (newWakeLock == null) {
                try {
                    newWakeLock = ((PowerManager)context.getSystemService("power")).newWakeLock(1, "zombie_user_stats_alarm");
                    newWakeLock.setReferenceCounted(true);
                }
                catch (Throwable t) {
                }
            }
            if (newWakeLock != null) {
                try {
                    newWakeLock.acquire(60000L);
                }
                catch (Throwable t2) {}
            }
            ZombieStatsState.wakeLock = newWakeLock;
            final StatEvent event = PathUtil.createEvent("ev_ct", "user", "ev_ac", "zombie");
            final long startTime = SettingFlags.getLong("55025A422B5340E40A63C11C087C632B");
            final StringBuilder sb = new StringBuilder();
            // _st_int is the milliseconds elapsed since the start time stored in the remote flag.
            sb.append(System.currentTimeMillis() - startTime);
            event.put("_st_int", sb.toString());
            final StatReporter.SendOptions options = new StatReporter.SendOptions();
            options.immediate = false;
            final ZombieStatsTimeoutTask timeoutTask = new ZombieStatsTimeoutTask(this);
            // The timeout task runs after 60 seconds, and the callback gets the same task object.
            EventDispatcher.postDelayed(2, timeoutTask, 60000L);
            options.callback = new ZombieStatsCallback(this, timeoutTask);
            StatReporter.sendWithOptions("corepv", options, event);
        }
    }
}
