package ipc;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;

import androidx.core.content.ContextCompat;

import com.uc.framework.uac.impl.ContextHolder;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import id0.BgReceiver;

/**
 * The modules of one process and the way messages reach them. A message travels as a Bundle: its
 * "type" (65536 a control message from the main process, 131072 a system event), its "code" (for
 * system events 301 a broadcast with the Intent under "intent", 302 an alarm with its request
 * under "params"), the class name of the module it is for under "target" (none: every module of
 * the process) and its data under "data". The host's receiver turns the broadcasts its modules
 * registered for and the alarms they set into such messages.
 */
public abstract class IpcHost {
    public static final int TYPE_CONTROL = 65536;
    public static final int TYPE_SYSTEM = 131072;
    public static final short CODE_BROADCAST = 301;
    public static final short CODE_ALARM = 302;

    /** A module of a process; its base class turns a message into the form its handler takes. */
    public interface Module {
        void deliver(int type, short code, Bundle data);
    }

    private final LinkedHashMap<String, Module> modules = new LinkedHashMap<>();
    private final HashMap<String, HashSet<String>> actions = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BgReceiver receiver = new BgReceiver(this);
    private Service service;
    private Context startedFor;
    private boolean ready;
    private Context receiverContext;

    /** Makes the process's modules and registers each with register(). */
    protected abstract void registerModules();

    public ContextWrapper getContext() {
        return ContextHolder.appContext;
    }

    public final BgReceiver getReceiver() {
        return receiver;
    }

    public static Bundle message(int type, short code, String target, Bundle data) {
        Bundle message = new Bundle();
        message.putInt("type", type);
        message.putInt("code", code);
        message.putString("target", target);
        message.putBundle("data", data != null ? data : new Bundle());
        return message;
    }

    /** Adds a module; it gets the broadcasts with the given actions. */
    public final void register(Module module, String... broadcastActions) {
        String name = module.getClass().getName();
        modules.put(name, module);
        for (String action : broadcastActions) {
            addAction(name, action);
        }
    }

    /**
     * Makes the modules and starts listening for their broadcasts, once for the running
     * Application (once per process).
     */
    public final void start() {
        synchronized (this) {
            if (startedFor == getContext()) {
                return;
            }
            startedFor = getContext();
            ready = false;
            modules.clear();
            actions.clear();
        }
        registerModules();
        ready = true;
        updateReceiver();
    }

    public final void dispatch(Bundle message) {
        if (message == null) {
            return;
        }
        Object data = message.get("data");
        Bundle bundle;
        if (data instanceof PersistableBundle) {
            bundle = new Bundle((PersistableBundle) data);
        } else if (data instanceof Bundle) {
            bundle = (Bundle) data;
        } else {
            bundle = new Bundle();
        }
        dispatch(message.getInt("type"), (short) message.getInt("code"), message.getString("target"), bundle);
    }

    /** Hands the message to its module, or to every module when target is null. */
    public final void dispatch(int type, short code, String target, Bundle data) {
        start();
        if (type == TYPE_SYSTEM && code == CODE_ALARM) {
            Bundle params = data.getBundle("params");
            if (params != null) {
                data.putSerializable("params", ResidentAlarmService.AlarmRequest.fromBundle(params));
            }
        }
        for (Map.Entry<String, Module> entry : new ArrayList<>(modules.entrySet())) {
            if (target == null || target.equals(entry.getKey())) {
                entry.getValue().deliver(type, code, data);
            }
        }
    }

    /** Dispatches the message on the main thread after the current one is done. */
    public final void post(final Bundle message) {
        handler.post(() -> dispatch(message));
    }

    /** A broadcast reached the host's receiver: each module registered for it gets message 301. */
    public final void onBroadcast(Intent intent) {
        for (Map.Entry<String, Module> entry : new ArrayList<>(modules.entrySet())) {
            HashSet<String> wanted = actions.get(entry.getKey());
            if (wanted != null && wanted.contains(intent.getAction())) {
                Bundle data = new Bundle();
                data.putParcelable("intent", intent);
                entry.getValue().deliver(TYPE_SYSTEM, CODE_BROADCAST, data);
            }
        }
    }

    public final String alarmAction() {
        return getContext().getPackageName() + ".processmodel.ALARM." + getClass().getSimpleName();
    }

    /** When the alarm fires, module gets message 302 with params. */
    public final void scheduleAlarm(ResidentAlarmService.AlarmParams params, Class<?> module) {
        scheduleAlarm(params, module, null);
    }

    /** As scheduleAlarm, and the message also carries extras under "extras". */
    public final void scheduleAlarm(ResidentAlarmService.AlarmParams params, Class<?> module, Bundle extras) {
        Bundle data = new Bundle();
        if (extras != null) {
            data.putBundle("extras", extras);
        }
        data.putBundle("params", params.toBundle());
        Bundle message = message(TYPE_SYSTEM, CODE_ALARM, module.getName(), data);
        ResidentAlarmService.set(getContext(), params, alarmOperation(params.requestCode, message, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public final void cancelAlarm(short requestCode) {
        PendingIntent operation = alarmOperation(requestCode, null, PendingIntent.FLAG_NO_CREATE);
        if (operation != null) {
            ResidentAlarmService.cancel(getContext(), operation);
        }
    }

    /** What an alarm sends: by default a broadcast to this host's receiver carrying the message. */
    protected PendingIntent alarmOperation(int requestCode, Bundle message, int flags) {
        Intent intent = new Intent(alarmAction()).setPackage(getContext().getPackageName());
        if (message != null) {
            intent.putExtra("message", message);
        }
        return PendingIntent.getBroadcast(getContext(), requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    public final void registerReceiver(IntentFilter filter, Class<?> module) {
        for (Iterator<String> it = filter.actionsIterator(); it != null && it.hasNext(); ) {
            addAction(module.getName(), it.next());
        }
        updateReceiver();
    }

    public final void unregisterReceiver(IntentFilter filter, Class<?> module) {
        HashSet<String> wanted = actions.get(module.getName());
        for (Iterator<String> it = filter.actionsIterator(); wanted != null && it != null && it.hasNext(); ) {
            wanted.remove(it.next());
        }
        updateReceiver();
    }

    private void addAction(String module, String action) {
        HashSet<String> wanted = actions.get(module);
        if (wanted == null) {
            wanted = new HashSet<>();
            actions.put(module, wanted);
        }
        wanted.add(action);
    }

    /** Listens for the alarm action and for every action a module wants. */
    private void updateReceiver() {
        if (!ready) {
            return;
        }
        Context context = getContext();
        if (receiverContext == context) {
            context.unregisterReceiver(receiver);
        }
        IntentFilter plain = new IntentFilter(alarmAction());
        IntentFilter packages = new IntentFilter();
        packages.addDataScheme("package");
        for (HashSet<String> wanted : actions.values()) {
            for (String action : wanted) {
                // Package broadcasts carry the package as data and match only a filter with
                // that scheme.
                (action.startsWith("android.intent.action.PACKAGE_") ? packages : plain).addAction(action);
            }
        }
        ContextCompat.registerReceiver(context, receiver, plain, ContextCompat.RECEIVER_NOT_EXPORTED);
        if (packages.countActions() > 0) {
            ContextCompat.registerReceiver(context, receiver, packages, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        receiverContext = context;
    }

    /** The service that runs the host now; finishWork stops it. */
    public final void attach(Service service) {
        this.service = service;
    }

    public final void detach(Service service) {
        if (this.service == service) {
            this.service = null;
        }
    }

    /** A module has finished the work of its message: the started service may stop. */
    public final void finishWork() {
        if (service != null) {
            service.stopSelf();
        }
    }
}
