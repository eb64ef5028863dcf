/*
 * Receives broadcasts on the app's push action and routes them by the notify_push flag.
 * Notification-side intents can become a FeedbackTask, and ordinary pushes become a
 * PushDispatchTask bound to the PushCore singleton. A holder class keeps one shared receiver.
 */
package com.uc.base.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dispatch.EventDispatcher;

import feedback.FeedbackTask;

import pushcore.PushCore;
import pushcore.PushDispatchTask;

import q30.StringUtils2;

public class PushBroadcastReceiver extends BroadcastReceiver {
    public static final int NONE;

    static {
        NONE = 0;
    }

    private PushBroadcastReceiver() {
    }

    /**
     * Ignores its argument and only chains to the private constructor.
     */
    public PushBroadcastReceiver(int i) {
        this();
    }

    public static final class PushBroadcastReceiverHolder {
        private static PushBroadcastReceiver INSTANCE = new PushBroadcastReceiver(0);

        public static PushBroadcastReceiver getInstance() {
            return INSTANCE;
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Comparing from the constant keeps a null action from throwing; it is simply ignored.
        if (!"com.MelvaLor.taobao.push".equals(action)) {
            return;
        }
        String stringExtra = intent.getStringExtra("body");
        // A notify_push intent is posted as a FeedbackTask only when notify_push_show and
        // notify_push_feedback_reply are both true, and is otherwise dropped.
        if (intent.getBooleanExtra("notify_push", false)) {
            if (intent.getBooleanExtra("notify_push_show", false)
                    && intent.getBooleanExtra("notify_push_feedback_reply", false)) {
                EventDispatcher.post(new FeedbackTask(this, stringExtra));
                return;
            }
            return;
        }
        PushCore pushCore = PushCore.PushCoreHolder.getInstance();
        // An empty or missing body schedules nothing.
        if (!StringUtils2.isEmpty(stringExtra)) {
            EventDispatcher.register(2, new PushDispatchTask(pushCore, stringExtra));
        }
    }
}
