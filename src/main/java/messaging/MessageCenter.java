package messaging;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.uc.base.push.core.PushProxyReceiver;
import com.uc.browser.multiprocess.resident.ResidentIpcService;
import com.uc.framework.uac.impl.ContextHolder;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import java.util.concurrent.ConcurrentHashMap;

import source.MessageSource;

/**
 * The message handlers of this process and the way messages reach them, on the main thread: sent
 * here directly, relayed by PushProxyReceiver (alarms come back that way), or made from the
 * broadcasts a handler registered for. Messages for every handler reach the resident process's
 * modules too.
 */
public final class MessageCenter {
    private static final MessageCenter sInstance = new MessageCenter();
    private final ConcurrentHashMap<String, MessageHandler> handlers = new ConcurrentHashMap<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private MessageCenter() {
    }

    public static MessageCenter getInstance() {
        return sInstance;
    }

    /** A process has one handler of a class: a newer one takes the place of the older. */
    void add(MessageHandler handler) {
        handlers.put(handler.getSource().name + "/" + handler.getClass().getName(), handler);
    }

    /**
     * A message for every handler (no target) also goes to the resident process's modules, which
     * take it as the start message of their service.
     */
    public void dispatch(final Message message) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                deliver(message);
            }
        });
        if (message.getTarget() == null) {
            Context context = ContextHolder.appContext;
            context.startService(new Intent(context, ResidentIpcService.class).putExtra("startMessege", message.toBundle()));
        }
    }

    private void deliver(Message message) {
        for (MessageHandler handler : handlers.values()) {
            boolean forClass = message.getTarget() == null || message.getTarget().equals(handler.getClass().getName());
            boolean forProcess = message.getProcess() == null || message.getProcess().equals(handler.getSource().name);
            if (forClass && forProcess) {
                handler.handleMessage(message);
            }
        }
    }

    /** Each broadcast the filter takes becomes message 301 for the handler class in that process. */
    public void register(IntentFilter filter, final MessageSource process, final Class<? extends MessageHandler> handler) {
        ContextCompat.registerReceiver(ContextHolder.appContext, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle data = new Bundle();
                data.putParcelable("intent", intent);
                deliver(new Message(Message.GROUP_SYSTEM, (short) 301, handler.getName(), data, process.name));
            }
        }, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** At params.triggerTime the handler class gets message 302 with params and extras. */
    public void schedule(ResidentAlarmService.AlarmParams params, Class<? extends MessageHandler> handler, Bundle extras) {
        Context context = ContextHolder.appContext;
        Bundle data = new Bundle();
        data.putSerializable("params", params);
        if (extras != null) {
            data.putBundle("extras", extras);
        }
        Message message = new Message(Message.GROUP_SYSTEM, (short) 302, handler.getName(), data, null);
        Intent relay = new Intent(context, PushProxyReceiver.class).putExtra("buildin_key_pmessage", message.toBundle());
        PendingIntent operation = PendingIntent.getBroadcast(context, params.requestCode, relay,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(params.type, params.triggerTime, operation);
    }
}
