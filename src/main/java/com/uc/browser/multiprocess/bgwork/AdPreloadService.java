/*
 * Keeps a repeating alarm that wakes this service for ad preloading. scheduleAdPreload reads two
 * setting flags and, when they allow it, registers an alarm keyed to this class. handleMessage
 * treats code 302 as the alarm callback: it notifies AdPreloadHandler and then schedules again.
 */
package com.uc.browser.multiprocess.bgwork;

import com.MelvaLor.model.SettingFlags;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import adpreload.AdPreloadHandler;

import delegates.DelegateRegistry;

import ipc.AbstractService;
import ipc.ServiceEnvironment;
import ipc.ServiceManager;
import ipc.ServiceMessage;
import ipc.TouchEventDelegate;

import service.ServiceLocator;

public class AdPreloadService extends AbstractService {
    public AdPreloadService(ServiceEnvironment env) {
        super(env);
    }

    public static void scheduleAdPreload() {
        // Scheduling happens only when the flag is exactly "1". Under the default "0" no alarm is
        // set.
        if (!("1".equals(SettingFlags.getStringOrDefault("21B6BAC2E7CF85907D8C92C0C94B3BF0", "0")))) {
            return;
        }
        // The setting is in minutes and defaults to 60, giving 60*60*1000 = 3,600,000 ms.
        long delay = SettingFlags.getIntOrDefault(60, "B91406F4A43EC21DEE8244DB291EC4E5") * 60 * 1000;
        // A setting of zero or less disables scheduling.
        if (delay <= 0) {
            return;
        }
        long triggerTime = System.currentTimeMillis() + delay;
        ResidentAlarmService.AlarmRequest alarmRequest = new ResidentAlarmService.AlarmRequest();
        alarmRequest.requestCode = 703;
        alarmRequest.method = 5;
        alarmRequest.type = 1;
        alarmRequest.triggerTime = triggerTime;
        // The first trigger and the repeat interval use the same delay.
        alarmRequest.repeatInterval = delay;
        ServiceManager manager = ServiceManager.getInstance();
        TouchEventDelegate delegate = DelegateRegistry.DEFAULT;
        manager.scheduleAlarm(alarmRequest, AdPreloadService.class, null);
    }

    @Override // ipc.AbstractService
    public final void handleMessage(ServiceMessage message) {
        // Type 65536 messages are ignored. On code 302, event 14 is posted first and then
        // scheduleAdPreload runs again, so changed flags apply from the next cycle.
        if (message.getType() == 65536) {
            return;
        } else if (message.getCode() == 302) {
            ServiceLocator.get(AdPreloadHandler.class).onEvent(14, null);
            scheduleAdPreload();
        }
    }
}
