package ipc;

import android.content.IntentFilter;
import android.os.Bundle;

import com.uc.processmodel.residentservices.ResidentAlarmService;

import id0.BgMessage;

import servicehost.CollapsedServiceEnvironment;

/**
 * The modules' access to the collapsed background process: messages, alarms and broadcasts. A
 * target of null means that process.
 */
public class ServiceManager {
    private static final ServiceManager sInstance = new ServiceManager();

    protected ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return sInstance;
    }

    private static IpcHost host(TouchEventDelegate target) {
        return target != null ? target.host() : CollapsedServiceEnvironment.getInstance();
    }

    public void dispatch(ServiceMessage message) {
        host(null).dispatch(message.getType(), message.getCode(), message.getTarget(), message.getData());
    }

    /** Sends message to the modules of the process later, on its main thread. */
    public void sendMessage(BgMessage message) {
        host(null).post(message.toBundle());
    }

    public void scheduleAlarm(ResidentAlarmService.AlarmParams params, Class<?> module, TouchEventDelegate target) {
        host(target).scheduleAlarm(params, module);
    }

    public void scheduleAlarm(ResidentAlarmService.AlarmParams params, Class<?> module, TouchEventDelegate target, Bundle extras) {
        host(target).scheduleAlarm(params, module, extras);
    }

    public void cancelAlarm(short requestCode) {
        host(null).cancelAlarm(requestCode);
    }

    public void registerReceiver(IntentFilter filter, TouchEventDelegate target, Class<?> module) {
        host(target).registerReceiver(filter, module);
    }

    public void unregisterReceiver(IntentFilter filter, TouchEventDelegate target, Class<?> module) {
        host(target).unregisterReceiver(filter, module);
    }
}
