/*
 * Schedules and cancels a repeating alarm for its own class through BgWorkManager, using
 * requestCode and delaySeconds set by callers. The scheduled flag blocks a second schedule until
 * cancelAlarm clears it.
 */
package com.uc.browser.multiprocess.bgwork.collapsed;

import com.uc.processmodel.residentservices.ResidentAlarmService;

import id0.BaseBgService;
import id0.BgMessage;
import id0.BgReceiver;
import id0.BgServiceContext;
import id0.BgWorkManager;

import wz.WorkReceivers;

public class NotificationDefaultBgService extends BaseBgService {
    public short requestCode;
    public int delaySeconds;

    public long lastActiveTime;
    public boolean scheduled;

    public NotificationDefaultBgService(BgServiceContext sc) {
        super(sc);
    }

    @Override
    public void onMessage(BgMessage msg) {
    }

    public final void scheduleAlarm() {
        lastActiveTime = System.currentTimeMillis();
        // Scheduling needs a positive request code and a delay of at least 10 seconds.
        // lastActiveTime is stamped even when nothing is scheduled.
        if (!scheduled && requestCode > 0 && delaySeconds >= 10) {
            scheduled = true;
            String.valueOf(delaySeconds);
            getClass().toString();

            ResidentAlarmService.AlarmRequest request = new ResidentAlarmService.AlarmRequest();
            request.method = 2;
            request.type = 1;

            request.requestCode = requestCode;
            long currentTime = System.currentTimeMillis();
            // With delaySeconds 30, the interval is 30,000 ms, the first trigger is now + 30,000,
            // and it repeats every 30,000 ms.
            long interval = delaySeconds * 1000;
            request.triggerTime = currentTime + interval;
            request.repeatInterval = interval;

            BgWorkManager manager = BgWorkManager.getInstance();
            BgReceiver receiver = WorkReceivers.receiver;
            manager.scheduleAlarm(request, getClass(), null);
        }
    }

    public final void cancelAlarm() {
        // Cancels only an alarm this instance scheduled, then clears the flag so scheduleAlarm can
        // run again.
        if (requestCode > 0 && scheduled) {
            String.valueOf(delaySeconds);
            getClass().toString();

            BgWorkManager manager = BgWorkManager.getInstance();
            BgReceiver receiver = WorkReceivers.receiver;
            manager.cancelAlarm(requestCode);
            scheduled = false;
        }
    }
}
