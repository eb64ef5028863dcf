package id0;

import com.uc.processmodel.residentservices.ResidentAlarmService;

import h00.ServiceFactory;

import ipc.TouchEventDelegate;

/**
 * The main process's modules' access to the process model; a target of null means the main
 * process.
 */
public final class IpcClient {
    private static final IpcClient sInstance = new IpcClient();

    private IpcClient() {
    }

    public static IpcClient instance() {
        return sInstance;
    }

    public void schedule(ResidentAlarmService.AlarmParams params, Class<?> module, TouchEventDelegate target) {
        (target != null ? target.host() : ServiceFactory.create()).scheduleAlarm(params, module);
    }
}
