/*
 * Reschedules one repeating alarm, request code 801, when it gets a message with what 65536 and
 * code 1501. The interval comes from the message data and is used both as the delay to the first
 * trigger and as the repeat period.
 */
package com.uc.browser.bgprocess;

import com.uc.processmodel.residentservices.ResidentAlarmService.AlarmRequest;

import id0.BaseRemoteService;
import id0.ServiceContext;
import id0.ServiceManager;
import id0.BgMessage;

public class CPCorrectionRemoteService extends BaseRemoteService
{
    public CPCorrectionRemoteService(ServiceContext serviceContext) {
        super(serviceContext);
    }

    @Override
    public final void handleMessage(BgMessage msg)
    {
        // Only what 65536 falls through to the scheduling below; all other values return.
        switch (msg.getWhat()) {
            default:
                return;
            case 131072: {
                if (msg.getCode() == 302) {
                    AlarmRequest request = (AlarmRequest)msg.getData().getSerializable("params");
                }
                return;
            }
            case 65536:
                break;
        }
        if (msg.getCode() != 1501) {
            return;
        }
        // The interval is in milliseconds because it is added to currentTimeMillis; if the key is
        // missing, Bundle.getLong returns 0.
        long cpCorrectInterval = msg.getData().getLong("cp_correct_interval");
        ServiceManager serviceManager = ServiceManager.getInstance();
        // The old alarm is cancelled before the new one is set, so a reschedule replaces the alarm
        // for request code 801 instead of adding a second one.
        serviceManager.cancelAlarm((short) 801);
        AlarmRequest request = new AlarmRequest();
        request.method = 2;
        request.type = 1;
        request.requestCode = 801;
        // With an interval of 3600000 at time T, the alarm first fires at T+3600000 and then every
        // hour.
        request.triggerTime = System.currentTimeMillis() + cpCorrectInterval;
        request.repeatInterval = cpCorrectInterval;
        ServiceManager.getInstance().setAlarm(request, CPCorrectionRemoteService.class, null);
    }
}
