/*
 * Handles push-related Messages: group 65536 carries in-app push commands (channel payloads,
 * pervade show, close and click requests, dismiss and click by code), while other groups carry
 * forwarded system broadcasts (code 301) and alarm firings (code 302). Most paths look up a
 * PushMessage in the PushManager's message store by its content string and act on it through the
 * PervadeController. startListening must run first, since it sets the host that the handlers cast
 * to reach the PushManager. It also registers the broadcasts and arms a 30-minute alarm that
 * re-arms itself each time it fires.
 */
package com.uc.base.push.business;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.uc.framework.uac.impl.ContextHolder;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import messaging.HandlerConfig;
import messaging.Message;
import messaging.MessageCenter;
import messaging.MessageHandler;

import java.util.ArrayList;

import manager.PushManager;

import q30.StringUtils2;

import host.PushHost;

import model.PushMessage;

import config.ServiceConfig;

import hostimpl.PushHostImpl;

import pervade.PervadeController;
import pervade.PervadeListener;

import display.PervadeShower;

import model.PushTimeUtils;

import convert.ShowOccasionUtils;

public class UpsBizService extends MessageHandler {
    /**
     * Set only in startListening from a PushHostImpl, and stays null until then; each use casts it
     * back to that type.
     */
    private PushHost mPushManager;

    @Override // messaging.MessageHandler
    public final void handleMessage(Message message) {
        PushMessage a2;
        // Group 65536 uses codes 410 to 413; any other group handles only codes 301 and 302, and
        // unknown codes just reach the final cleanup.
        if (message.getGroup() == 65536) {
            switch (message.getCode()) {
                // Forwards a raw push payload with its channel name to the PushManager; if either
                // string is empty the message is dropped.
                case 410:
                    Bundle extras2 = message.getExtras();
                    extras2.getString("msgId");
                    String string = extras2.getString("push_msg");
                    String string2 = extras2.getString("channel");
                    if (StringUtils2.isNotEmpty(string2) && StringUtils2.isNotEmpty(string)) {
                        ((PushHostImpl) this.mPushManager).getPushManager().handleChannelMessage(getSource(), string, string2);
                        break;
                    }
                    break;
                case 411:
                    Bundle extras3 = message.getExtras();
                    // A null or empty extras bundle, or an unknown pervade_action, does nothing
                    // for code 411.
                    if (extras3 != null && !extras3.isEmpty()) {
                        String string3 = extras3.getString("pervade_action");
                        PervadeController pervadeController = ((PushHostImpl) this.mPushManager).getPushManager().getPervadeController();
                        if (!"push_pervade_show".equals(string3)) {
                            if (!"push_pervade_get_show_time".equals(string3)) {
                                if (!"push_pervade_has_showed".equals(string3)) {
                                    if (!"push_pervade_close".equals(string3)) {
                                        // The click action behaves exactly like code 413.
                                        if ("push_pervade_click".equals(string3)) {
                                            showNotification(message);
                                            break;
                                        }
                                    } else {
                                        // The close action behaves like code 412.
                                        removeNotification(message);
                                        break;
                                    }
                                } else {
                                    // For the has-showed action, a non-blank push_content found in
                                    // the store is marked as shown by id and its display is
                                    // recorded.
                                    String string4 = extras3.getString("push_content");
                                    if (StringUtils2.isBlank(string4) || (a2 = ((PushHostImpl) this.mPushManager).getPushManager().getMessageStore().find(string4)) == null) {
                                        break;
                                    } else {
                                        pervadeController.markShowed(ContextHolder.appContext, a2.getId());
                                        pervadeController.recordShow(ContextHolder.appContext, a2);
                                        break;
                                    }
                                }
                            } else {
                                Context context = ContextHolder.appContext;
                                try {
                                    // The get-show-time action replies with a broadcast on the
                                    // push action, limited to this package, carrying the last show
                                    // time and the notify_push and notify_push_show flags. Any
                                    // exception while building or sending it is swallowed.
                                    Intent intent = new Intent("com.MelvaLor.taobao.push");
                                    intent.putExtra("notify_push", true);
                                    intent.putExtra("notify_push_show", true);
                                    intent.putExtra("notify_push_last_show_time", PushTimeUtils.getLastShowTime(context));
                                    intent.setPackage(context.getPackageName());
                                    context.sendBroadcast(intent);
                                    break;
                                } catch (Exception unused) {
                                    break;
                                }
                            }
                        } else {
                            String scene = extras3.getString("pervade_scene");
                            ContextWrapper appContext = ContextHolder.appContext;
                            ArrayList<PushMessage> messages = pervadeController.messages;
                            // The lock on the controller's message list is held across the reload
                            // and the scan that follows.
                            synchronized (messages) {
                                pervadeController.loadMessages(appContext, false);
                                pervadeController.messages.size();
                                if (pervadeController.messages.isEmpty()) {
                                    break;
                                }
                                // shown is cleared before the scan, and the loop stops at the
                                // first message it shows. For example, with [occasion 1, occasion
                                // 0 but blocked, occasion 0], only the third message is shown.
                                pervadeController.shown = false;
                                // Show the first pending message whose occasion is 0 and which is not blocked
                                for (int i1 = 0; i1 < pervadeController.messages.size(); i1++) {
                                    PushMessage pending = pervadeController.messages.get(i1);
                                    if (ShowOccasionUtils.toInt(0, pending.mNotificationData.get("show_occasion")) == 0
                                            && (!pervadeController.isBlocked(appContext, pending.getId()) && !pervadeController.shown)) {
                                        // Show event 6 marks this path, while the delayed-alarm
                                        // path below uses 5.
                                        pending.mShowEvent = 6;
                                        new PervadeShower(appContext, new PervadeListener(pervadeController, scene)).show(pending);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    break;
                case 412:
                    removeNotification(message);
                    break;
                case 413:
                    showNotification(message);
                    break;
            }
        } else {
            short code = message.getCode();
            if (code == 301) {
                // Code 301 carries the forwarded system broadcast in extras under intent. A null
                // intent or an action not listed here is ignored.
                Intent intent2 = (Intent) message.getExtras().getParcelable("intent");
                if (intent2 != null) {
                    String action = intent2.getAction();
                    // Connectivity changes and poll requests refresh with reason 2, unlocked
                    // screen-on and user-present with 3, and app changes with 4.
                    if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                        dispatchRefresh(2);
                    } else if ("android.intent.action.SCREEN_ON".equals(action)) {
                        // Screen-on refreshes only when the keyguard is not locked. With no app
                        // context or no KeyguardManager, the screen counts as unlocked and the
                        // refresh still happens.
                        boolean z = false;
                        Context context2 = ContextHolder.appContext;
                        if (context2 != null) {
                            KeyguardManager keyguardManager = (KeyguardManager) context2.getSystemService("keyguard");
                            z = keyguardManager != null ? keyguardManager.isKeyguardLocked() : false;
                        }
                        if (!z) {
                            dispatchRefresh(3);
                        }
                    } else if ("android.intent.action.USER_PRESENT".equals(action)) {
                        dispatchRefresh(3);
                    } else if ("com.uc.intent.action.app.change".equals(action)) {
                        dispatchRefresh(4);
                    } else if ("com.uc.intent.action.msg.poll".equals(action)) {
                        dispatchRefresh(2);
                    }
                }
            } else if (code == 302) {
                ResidentAlarmService.AlarmParams alarmParams = (ResidentAlarmService.AlarmParams) message.getExtras().getSerializable("params");
                Bundle bundle = message.getExtras().getBundle("extras");
                if (alarmParams != null) {
                    // Request code 10030 is the alarm armed by scheduleAlarm. Each firing
                    // refreshes with reason 2 and arms the next one 30 minutes later, which keeps
                    // the cycle going.
                    if (alarmParams.requestCode == 10030) {
                        dispatchRefresh(2);
                        scheduleAlarm();
                    } else if (bundle != null && bundle.getBoolean("push_show_delay")) {
                        String string5 = bundle.getString("push_msg");
                        if (StringUtils2.isNotEmpty(string5)) {
                            PushManager pushManager2 = ((PushHostImpl) this.mPushManager).getPushManager();
                            PushMessage a3 = pushManager2.getMessageStore().find(string5);
                            PervadeController pervadeController2 = pushManager2.getPervadeController();
                            Context context3 = ContextHolder.appContext;
                            if (context3 != null && a3 != null) {
                                a3.mShowEvent = 5;
                                if (!pervadeController2.isBlocked(context3, a3.getId()) && PervadeController.canShow(context3)) {
                                    pervadeController2.show(5, context3, a3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs on every normal return, whichever branch handled the message, including codes that
        // matched nothing.
        removeNotificationSafe();
    }

    /**
     * Passes the caller's reason code (2, 3 or 4 here) and the app context to the
     * PervadeController's refresh.
     */
    public final void dispatchRefresh(int i) {
        ((PushHostImpl) this.mPushManager).getPushManager().getPervadeController().refresh(i, ContextHolder.appContext, null);
    }

    // Arms the periodic alarm (request code 10030) 30 minutes from now
    public final void scheduleAlarm() {
        ResidentAlarmService.AlarmParams alarmParams = new ResidentAlarmService.AlarmParams();
        alarmParams.requestCode = 10030;
        alarmParams.method = 0;
        alarmParams.type = 1;
        alarmParams.triggerTime = System.currentTimeMillis() + 1800000;
        // The alarm is scheduled against this class, and the code-302 branch of handleMessage
        // matches its request code 10030.
        MessageCenter.getInstance().schedule(alarmParams, getClass(), null);
    }

    /**
     * Both constructors only pass configuration to MessageHandler, so mPushManager stays null
     * until startListening.
     */
    public UpsBizService(ServiceConfig serviceConfig, int i) {
        super(serviceConfig, i);
    }

    public UpsBizService(HandlerConfig handlerConfig) {
        super(handlerConfig);
    }

    /**
     * The five actions registered here are the ones the code-301 branch of handleMessage tells
     * apart. They are registered with the PushManager's listener and this class. The first
     * 30-minute alarm is armed last.
     */
    public final void startListening(PushHostImpl pushHostImpl) {
        this.mPushManager = pushHostImpl;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        intentFilter.addAction("com.uc.intent.action.app.change");
        intentFilter.addAction("com.uc.intent.action.msg.poll");
        MessageCenter messageCenter = MessageCenter.getInstance();
        messageCenter.register(intentFilter, ((PushHostImpl) this.mPushManager).getPushManager().getListener(), getClass());
        scheduleAlarm();
    }

    public final void removeNotification(Message message) {
        PushMessage a2;
        String string = message.getExtras().getString("push_content");
        // A null key, or a key not found in the message store, is ignored. Unlike
        // showNotification, an empty string is still looked up.
        if (string == null || (a2 = ((PushHostImpl) this.mPushManager).getPushManager().getMessageStore().find(string)) == null) {
            return;
        }
        ((PushHostImpl) this.mPushManager).getPushManager().getPervadeController().dismiss(ContextHolder.appContext, a2);
    }

    public final void showNotification(Message message) {
        PushMessage a2;
        Bundle extras = message.getExtras();
        String string = extras.getString("push_content");
        // Forwards a click on a stored push to the PervadeController; a blank key or an unknown
        // message does nothing.
        if (StringUtils2.isBlank(string)) {
            return;
        }
        PushManager pushManager = ((PushHostImpl) this.mPushManager).getPushManager();
        a2 = pushManager.getMessageStore().find(string);
        if (a2 != null) {
            // push_carrier defaults to -1 and push_use_defaut_icon to false when absent.
            int i = extras.getInt("push_carrier", -1);
            boolean z = extras.getBoolean("push_use_defaut_icon", false);
            pushManager.getPervadeController().onClick(ContextHolder.appContext, a2, i, z);
        }
    }
}
