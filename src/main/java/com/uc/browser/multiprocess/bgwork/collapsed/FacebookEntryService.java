/*
 * Keeps a Facebook entry controller's state in step with the push settings held by
 * FacebookPushManager. The constructor builds the controller and registers a shared receiver for
 * connectivity and power-plug broadcasts. Those broadcasts are handled under what 131072 with code
 * 301, and code 302 on that path posts a 603 request through BgWorkManager. Under what 65536, code
 * 603 forwards requests to the controller, 604 stores settings, and 601 re-seeds the state.
 * Branches that find push disabled, or the controller INVALID, call finishWork early, and every
 * onMessage call ends with finishWork as well.
 */
package com.uc.browser.multiprocess.bgwork.collapsed;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import id0.BaseBgService;
import id0.BgMessage;
import id0.BgWorkManager;

import ub.FacebookEntryController;
import ub.FacebookEntryController.EntryState;
import ub.FacebookPushManager;

import wz.WorkReceivers;

import id0.BgServiceContext;

import bo.StatsReporter;

import q30.StringUtils2;

public class FacebookEntryService extends BaseBgService {
    /**
     * Holds the live EntryState. INVALID marks a controller that has not been seeded or has been
     * shut down, and the 301 and 601 paths re-seed it only while it is INVALID.
     */
    private FacebookEntryController entryController;

    public FacebookEntryService(BgServiceContext sc) {
        super(sc);

        entryController = new FacebookEntryController(sc.appContext);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        // The three actions match the check in the 301 branch, which reads the broadcast Intent
        // from the "intent" key of the message bundle. The receiver is registered against this
        // class.
        BgWorkManager.getInstance().registerReceiver(filter, WorkReceivers.receiver, getClass());
    }

    @Override
    public final void onMessage(BgMessage msg) {
        // 131072 carries codes 301 and 302, and 65536 carries 601, 603 and 604. Any other
        // combination falls through to the final finishWork.
        switch (msg.getWhat()) {
            case 131072: {
                short code = msg.getCode();
                if (code == 302) {
                    // Code 302 changes no state here. It queues a 603 message with action 1 and a
                    // true flag, which is the code the 65536 branch hands to
                    // entryController.handle.
                    BgMessage request = BgMessage.obtain((short) 603, null, null);
                    request.getData().putInt("key_fb_entry_service_action_request_message", 1);
                    request.getData().putBoolean("key_fb_entry_service_data_default", true);
                    BgWorkManager.getInstance().sendMessage(request);
                    break;
                }
                if (code != 301) {
                    break;
                }

                Bundle data = msg.getData();
                Intent intent = (Intent) data.getParcelable("intent");
                // Only the three registered actions are acted on, and a bundle without an Intent
                // is skipped.
                if (intent != null && (
                        intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)
                            || intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)
                            || intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED))
                ) {
                    // With push disabled, the service records stat 1012 and finishes at once
                    // instead of touching the controller.
                    if (FacebookPushManager.getInstance().isEnabled()) {
                        EntryState state = entryController.getState();
                        // Only an INVALID controller is re-seeded, so repeated network or power
                        // broadcasts don't reset a controller that already has a state.
                        if (state == EntryState.INVALID) {
                            EntryState newState = FacebookPushManager.getInstance().getSavedState();
                            if (FacebookPushManager.getInstance().hasLastRequestTime()) {
                                long lastRequestTime = FacebookPushManager.getInstance().getLastRequestTime();
                                long currentTime = System.currentTimeMillis();
                                // Requests are limited to one per hour. With the last request at t
                                // and now at t + 3,600,001 ms, a request is marked pending and the
                                // time is restamped; at exactly t + 3,600,000 nothing changes.
                                // With no recorded time, nothing is marked.
                                if (currentTime - lastRequestTime > 3600 * 1000) {
                                    FacebookPushManager.getInstance().setRequestPending(true);
                                    FacebookPushManager.getInstance().setLastRequestTime(System.currentTimeMillis());
                                }
                            }
                            // A saved INVALID state becomes OTHER, so this path never leaves the
                            // controller INVALID.
                            if (newState == EntryState.INVALID) {
                                newState = EntryState.OTHER;
                            }
                            entryController.setState(newState);
                        }
                    } else {
                        StatsReporter.stat(1012);
                        finishWork();
                    }
                }

                break;
            }

            case 65536: {
                switch (msg.getCode()) {
                    case 603: {
                        Bundle data = msg.getData();
                        // -1 means the action key is absent, and then the controller is not
                        // called.
                        int message = data.getInt("key_fb_entry_service_action_request_message", -1);
                        if (message != -1) {
                            entryController.handle(message, data);
                        }
                        break;
                    }

                    // 604 writes one setting into FacebookPushManager, chosen by the action id.
                    // Every value sits under the same key: a String for 111–114, 116 and 117, and
                    // a boolean for 109, 110, 115 and 118.
                    case 604: {
                        Bundle data = msg.getData();
                        final int message = data.getInt("key_fb_entry_service_action_request_message", -1);
                        if (message != -1) {
                            switch (message) {
                                case 111:
                                case 112:
                                case 113:
                                case 114:
                                    // Empty or null strings are skipped, so this path can
                                    // overwrite the user id, page id and tokens but cannot clear
                                    // them.
                                    String value = data.getString("key_fb_entry_service_data_default");
                                    switch (message) {
                                        case 111:
                                            if (StringUtils2.isNotEmpty(value)) {
                                                FacebookPushManager.getInstance().setUserId(value);
                                            }
                                            break;

                                        case 112:
                                            if (StringUtils2.isNotEmpty(value)) {
                                                FacebookPushManager.getInstance().setPageId(value);
                                            }
                                            break;

                                        case 113:
                                            if (StringUtils2.isNotEmpty(value)) {
                                                FacebookPushManager.getInstance().setToken(value);
                                            }
                                            break;

                                        case 114:
                                            if (StringUtils2.isNotEmpty(value)) {
                                                FacebookPushManager.getInstance().setAccessToken(value);
                                            }
                                            break;
                                    }
                                    break;

                                case 115:
                                    // Of all the 604 ids, only 115 is also forwarded to the
                                    // controller, after the auto-login flag is stored.
                                    boolean autoLogin = data.getBoolean("key_fb_entry_service_data_default");
                                    FacebookPushManager.getInstance().setAutoLogin(autoLogin);
                                    entryController.handle(message, data);
                                    break;

                                case 116:
                                case 117:
                                    String value1 = data.getString("key_fb_entry_service_data_default");
                                    switch (message) {
                                        case 116:
                                            if (StringUtils2.isNotEmpty(value1)) {
                                                FacebookPushManager.getInstance().setTitle(value1);
                                            }
                                            break;

                                        case 117:
                                            if (StringUtils2.isNotEmpty(value1)) {
                                                FacebookPushManager.getInstance().setMessage(value1);
                                            }
                                            break;

                                        default:
                                            break;
                                    }
                                    break;

                                case 118:
                                    // A true flag also sets the extra flag. A false flag stamps
                                    // the last check time with the current time instead.
                                    boolean enabled = data.getBoolean("key_fb_entry_service_data_default");
                                    FacebookPushManager.getInstance().setRegistered(enabled);
                                    if (enabled) {
                                        FacebookPushManager.getInstance().setExtraFlag(true);
                                    } else {
                                        FacebookPushManager.getInstance().setLastCheckTime(System.currentTimeMillis());
                                    }
                                    break;

                                case 109:
                                    // Bundle.getBoolean yields false when the key is missing, so a
                                    // 109 or 110 without a value turns that setting off.
                                    boolean enablePush = data.getBoolean("key_fb_entry_service_data_default");
                                    FacebookPushManager.getInstance().setPushEnabled(enablePush);
                                    break;

                                case 110:
                                    boolean notify = data.getBoolean("key_fb_entry_service_data_default");
                                    FacebookPushManager.getInstance().setNotifyEnabled(notify);
                                    break;

                                default:
                                    break;
                            }

                            // This second pass covers 109 and 110. For 109 it first drops the
                            // registration, then both ids recompute state from isEnabled. If
                            // enabled, the controller moves to OTHER. If disabled, it records stat
                            // 1012, sets both controller and saved state to INVALID, zeroes the
                            // error and retry counts, and finishes.
                            switch (message) {
                                case 109:
                                    FacebookPushManager.getInstance().setRegistered(false);
                                    FacebookPushManager.getInstance().clearRegistration();
                                    // fall through
                                case 110:
                                    if (FacebookPushManager.getInstance().isEnabled()) {
                                        entryController.setState(EntryState.OTHER);
                                    } else {
                                        StatsReporter.stat(1012);
                                        entryController.setState(EntryState.INVALID);
                                        FacebookPushManager.getInstance().setState(EntryState.INVALID);
                                        FacebookPushManager.getInstance().setErrorCount(0);
                                        FacebookPushManager.getInstance().setRetryCount(0);
                                        finishWork();
                                    }
                                    break;
                            }
                        }

                        // Any 604, including one without an action id, ends the work when the
                        // controller is left INVALID.
                        if (entryController.getState() == EntryState.INVALID) {
                            finishWork();
                        }
                        break;
                    }

                    // 601 re-seeds an INVALID controller like the 301 path does, but without the
                    // hourly limit. When the saved state is INVALID, it also clears the pending
                    // flag and resets the saved state and counters before moving the controller to
                    // OTHER.
                    case 601: {
                        if (FacebookPushManager.getInstance().isEnabled()) {
                            EntryState state = entryController.getState();
                            if (state == EntryState.INVALID) {
                                EntryState newState = FacebookPushManager.getInstance().getSavedState();
                                if (newState == EntryState.INVALID) {
                                    newState = EntryState.OTHER;
                                    FacebookPushManager.getInstance().setRequestPending(false);
                                    FacebookPushManager.getInstance().setState(EntryState.INVALID);
                                    FacebookPushManager.getInstance().setErrorCount(0);
                                    FacebookPushManager.getInstance().setRetryCount(0);
                                }
                                entryController.setState(newState);
                            }
                        } else {
                            // Unlike the 301 path, disabled push here only records the stat; the
                            // work still ends at the final finishWork.
                            StatsReporter.stat(1012);
                        }
                        break;
                    }
                }
                break;
            }
        }
        // This is reached after every message, so finishWork runs a second time when a branch
        // above already called it.
        finishWork();
    }
}
