package id0;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.uc.framework.uac.impl.ContextHolder;
import com.uc.processmodel.residentservices.ResidentAlarmService;
import com.uc.processmodel.residentservices.ResidentAlarmService.AlarmRequest;

import java.util.ArrayList;

import bgtask.BgTaskTargets;

/**
 * The modules of the background process in this process: hands each message to the modules it is
 * for, sends them the app's events, and keeps their alarms. An alarm comes back to its module as
 * message 302 of category 131072, with the request under "params" and the extras under "extras".
 */
public final class ServiceManager {
    private static final ServiceManager sInstance = new ServiceManager();
    private final ArrayList<BaseRemoteService> services = new ArrayList<>();

    public static ServiceManager getInstance() {
        return sInstance;
    }

    /** Adds a module; it takes the place of an earlier one of the same class. */
    public synchronized void register(BaseRemoteService service) {
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).getClass() == service.getClass()) {
                services.set(i, service);
                return;
            }
        }
        services.add(service);
    }

    public synchronized void release() {
        services.clear();
    }

    /** Hands the message to the module it names, or to every module when it names none. */
    public void dispatch(BgMessage message) {
        ArrayList<BaseRemoteService> targets;
        synchronized (this) {
            targets = new ArrayList<>(services);
        }
        String target = message.getTargetClass();
        for (BaseRemoteService service : targets) {
            if (target == null || target.equals(service.getClass().getName())) {
                service.handleMessage(message);
            }
        }
    }

    /** Tells every module of an app event. */
    public void sendEvent(int event) {
        dispatch(BgMessage.obtain(BgMessage.CATEGORY_APP, (short) event, null));
    }

    public void setAlarm(AlarmRequest request, Class<?> target, Bundle extras) {
        Bundle data = new Bundle();
        data.putSerializable("params", request);
        data.putBundle("extras", extras);
        BgMessage message = BgMessage.obtain(BgMessage.CATEGORY_SYSTEM, (short) 302, data);
        message.setTargetClass(target.getName());
        Intent intent = alarmIntent().putExtra("startMessege", message.toMessage());
        PendingIntent operation = PendingIntent.getService(context(), request.requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | immutable());
        ResidentAlarmService.set(context(), request, operation);
    }

    public void cancelAlarm(short requestCode) {
        PendingIntent operation = PendingIntent.getService(context(), requestCode, alarmIntent(),
                PendingIntent.FLAG_NO_CREATE | immutable());
        if (operation != null) {
            ResidentAlarmService.cancel(context(), operation);
            operation.cancel();
        }
    }

    private static Context context() {
        return ContextHolder.appContext;
    }

    private static Intent alarmIntent() {
        return new Intent(context(), BgTaskTargets.Holder.TARGET).setAction("bg_alarm");
    }

    private static int immutable() {
        return Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
