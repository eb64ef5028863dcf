/*
 * Android service that hosts the background process. It is started through startService, with a
 * startType extra giving the reason, and it is bound through a Messenger. Both an incoming binder
 * message and a "startMessege" extra are wrapped as what 35 and passed to a ProcessController. The
 * controller reports sessions back through the ProcessStateListener callbacks, which set
 * per-session flags in sessionStates. When isIdle finds no running session, stopTask ends the
 * service; it is posted 5 seconds after a session ends. postponeStop restarts a separate
 * five-minute report task on EventDispatcher.
 */
package com.uc.browser.bgprocess;

import android.annotation.SuppressLint;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.SparseArray;

import com.uc.framework.ServiceEx;
import com.uc.framework.uac.impl.ContextHolder;

import appstate.AppStartupState;

import dq.ProcessController;

import stats.StatReporter;

import java.util.HashMap;

import handler.NamedHandler;

import dispatch.EventDispatcher;

import errors.ErrorReporter;

import sp.ProcessState;
import sp.ProcessStateListener;

import wz.ServiceStarter;

public class IntlRemoteBackgroundProcess extends ServiceEx implements ProcessStateListener
{
    /**
     * The field is static, so the handler install and receiver registration in onCreate happen
     * once per process, even if the service is created again.
     */
    public static boolean firstStart = true;
    public ContextWrapper context;
    private ProcessController controller;
    /**
     * A value of 0 means onStartCommand has not run yet. The first call stores its reason here and
     * creates the controller.
     */
    public int startType = 0; // 启动service的原因
    public final Messenger messenger = new Messenger(new MessageHandler());
    private NamedHandler handler = new NamedHandler(this.getClass().getName());
    public Runnable scheduledStopTask = null;
    /**
     * The array is keyed by ProcessState.id and is true while that session runs. Entries are set
     * to false but never removed, so isIdle must scan the values.
     */
    public final SparseArray<Boolean> sessionStates = new SparseArray<Boolean>();

    /**
     * The task checks isIdle when it runs, not when it is posted, so a session that starts during
     * the 5-second delay keeps the service alive.
     */
    public final Runnable stopTask = new Runnable()
    {
        @Override
        public final void run()
        {
            if (isIdle())
            {
                if (scheduledStopTask != null)
                {
                    EventDispatcher.removeTask(scheduledStopTask);
                }
                StatReporter.report(4);
                try
                {
                    stopSelf();
                } catch (Exception e)
                {
                    ErrorReporter.report(e);
                }
            }
        }
    };

    @Override
    public final IBinder onBind(Intent intent)
    {
        if (handler != null)
        {
            // A client that binds during the stop delay cancels the pending stopTask, so it is not
            // cut off.
            handler.removeCallbacks(stopTask);
        }
        return messenger.getBinder();
    }

    @Override
    public final void onCreate()
    {
        if (firstStart)
        {
            AppStartupState.serviceContext = this;
            context = ContextHolder.appContext;

            // Wraps the previous default handler. It cancels the scheduled task and reports 4,
            // then always delegates, because exceptions from that cleanup are swallowed.
            final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler(){
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    try {
                        if (scheduledStopTask != null && scheduledStopTask != null) {
                            EventDispatcher.removeTask(scheduledStopTask);
                        }
                        StatReporter.report(4);
                    } catch (Exception e){
                        int logLevel = ErrorReporter.logLevel;
                    }
                    if (defaultHandler != null) {
                        defaultHandler.uncaughtException(thread, ex);
                    }
                }
            });

            // Registers the receiver at runtime for the four system actions. The receiver then
            // restarts this service with cause codes 1 to 4. A failed registration is swallowed.
            BackgroundProcessBroadcastReveiver br = new BackgroundProcessBroadcastReveiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
            filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
            filter.addAction("android.intent.action.ACTION_SHUTDOWN");
            try
            {
                getApplicationContext().registerReceiver(br, filter);
            } catch (Exception e)
            {
                int logLevel = ErrorReporter.logLevel;
            }

            firstStart = false;
        }
        // Runs on every onCreate, not only the first.
        ServiceStarter.start(2, getApplicationContext());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Reason stays 3 when the intent or its extras are missing. broadcast_cause stays -1
        // unless the reason is 2 (broadcast).
        int reason = 3;
        int broadcast_cause = -1;
        if (intent == null || intent.getExtras() == null) {
        } else {
            reason = intent.getIntExtra("startType", 3);
            if (reason == 2) {
                broadcast_cause = intent.getIntExtra("broadcast_type", 0);
            }
        }

        HashMap<String, String> statInfo = new HashMap<String, String>();
        boolean needToStop = broadcast_cause == 4;
        // On the first start, the controller is created once, wired as this listener, and sent
        // event 32. A shutdown cause skips this. On later starts, a broadcast start forwards the
        // whole intent to the controller as what 8.
        if (startType == 0) { // the first time start this background process as a onsrartcommand service.
            startType = reason;
            if (!needToStop) {
                if (handler != null) {
                    handler.removeCallbacks(stopTask);
                }
                if (controller == null) {
                    controller = new ProcessController(this);
                    controller.setListener(this);
                    controller.startType = startType;
                }
                if (controller != null) {
                    controller.dispatchEvent(32);
                }
            }
        } else {
            if (reason == 2) {
                Message msg  = Message.obtain();
                msg.what = 8;
                msg.obj = intent;
                if (controller != null) {
                    controller.handleMessage(msg);
                }
            }
        }
        // If no controller exists yet, for example when the first start was a shutdown, the start
        // message is not delivered.
        if (intent != null
                && intent.getExtras() != null
                && intent.getExtras().containsKey("startMessege")) {
            Message msg = (Message) intent.getExtras().getParcelable("startMessege");
            if (msg != null) {
                Message message = Message.obtain();
                message.what = 35;
                message.obj = msg;
                if (controller != null) {
                    controller.handleMessage(message);
                }
            }
        }
        if (!needToStop) {
            // Reason 1 can come only from the extras, so intent and extras are non-null here. When
            // the bind flag is set, the service waits for the bind instead of checking isIdle.
            if (1 == reason
                    && intent.getExtras().getBoolean("controller_will_bind_after_start", false)) {
                statInfo.put("_pri", "1");
            } else if (isIdle()) {
                needToStop = true;
            }
        }
        if (statInfo.size() > 0) {
            if (needToStop && statInfo.get("_psb") != null) {
                statInfo.put("_pse", "1");
            }
            statInfo.toString();
        }

        if (needToStop) {
            if (scheduledStopTask != null && scheduledStopTask != null) {
                EventDispatcher.removeTask(scheduledStopTask);
            }
            StatReporter.report(4);
            try {
                stopSelf();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        // Only the "_pri" case fills statInfo, and that case arms the five-minute task.
        if (statInfo.size() > 0) {
            postponeStop();
        }
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means the system does not recreate the service after killing it; only a
        // new startService brings it back.
        return START_NOT_STICKY;
    }

    @Override
    public final boolean onUnbind(Intent intent)
    {
        postponeStop();

        return super.onUnbind(intent);
    }

    @Override
    public final void onDestroy()
    {
        if (controller != null)
        {
            // Event 34 tells the controller the service is going away. The cleanup after it
            // matches stopTask and the crash handler.
            controller.dispatchEvent(34);
        }

        if (scheduledStopTask != null &&
                scheduledStopTask != null)
        {
            EventDispatcher.removeTask(scheduledStopTask);
        }
        StatReporter.report(4);
    }

    /**
     * Reschedules the delayed task that reports status 2 after five minutes.
     */
    public final void postponeStop()
    {
        // The Runnable is created once and reused, so removeTask can find the pending copy.
        // Removing and then posting resets the timer: calls at minute 0 and minute 4 give one
        // report at minute 9.
        if (scheduledStopTask == null)
        {
            scheduledStopTask = new Runnable()
            {
                @Override
                public final void run()
                {
                    StatReporter.report(2);
                }
            };
        }
        EventDispatcher.removeTask(scheduledStopTask);
        EventDispatcher.postDelayed(0, scheduledStopTask, 5 * 60 * 1000);
    }

    @Override
    public final void onSessionStarted(ProcessState processState)
    {
        sessionStates.put(processState.id, true);
    }

    @Override
    public final void onSessionFinished(ProcessState processState)
    {
        // Ending a session marks it false. If no other session is true, stopTask is posted after
        // removing any pending copy, so only one stays queued.
        sessionStates.put(processState.id, false);
        if (isIdle())
        {
            if (handler != null)
            {
                handler.removeCallbacks(stopTask);
                handler.postDelayed(stopTask, 5 * 1000);
            }
        }
    }

    @Override
    public final void onSessionsChanged()
    {
        if (isIdle())
        {
            if (handler != null)
            {
                handler.removeCallbacks(stopTask);
                handler.postDelayed(stopTask, 5 * 1000);
            }
        }
    }

    /**
     * The service counts as idle when no controller exists, or when no session flag is true; an
     * empty array is idle.
     */
    public final boolean isIdle()
    {
        if (controller == null)
        {
            return true;
        }
        for (int i = 0; i < sessionStates.size(); i++)
        {
            if (sessionStates.valueAt(i))
            {
                return false;
            }
        }
        return true;
    }

    public final void dispatchMessage(Message m)
    {
        // The incoming message becomes the obj of a new what-35 message. Without a controller it
        // is ignored.
        Message msg = Message.obtain();
        msg.what = 35;
        msg.obj = m;
        if (controller != null)
        {
            controller.handleMessage(msg);
        }
    }

    @SuppressLint("HandlerLeak")
    public final class MessageHandler extends NamedHandler //handle message from external.
    {
        public MessageHandler()
        {
            super(MessageHandler.class.getName());
        }

        @Override
        public final void handleMessage(Message msg)
        {
            if (msg == null)
            {
                return;
            }

            postponeStop();
            IntlRemoteBackgroundProcess.this.dispatchMessage(msg);
        }
    }
}
