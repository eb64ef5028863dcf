/*
 * Keeps cricket score notifications updated in the background. It owns a CricketMatchStore, which
 * reports changes through onDataChanged, and a ScoreRefresher, which it points at a pair of ids
 * and optionally at the store as its data source. Type 65536 commands start, configure, subscribe,
 * unsubscribe or stop them, while type 131072 delivers intents (code 301) and alarm callbacks
 * (code 302) that are dispatched by request code. primaryId and secondaryId cache ids that are
 * stored through ShortcutSupportChecker; they serve as a fallback when the store has no current
 * pair.
 */
package com.uc.browser.multiprocess.bgwork.collapsed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.uac.impl.ContextHolder;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import cricket.BaseScoreRefresher;
import cricket.ScoreRefresher;

import delegates.DelegateRegistry;

import device.DeviceState;

import ipc.AbstractService;
import ipc.ServiceManager;
import ipc.ServiceMessage;
import ipc.TouchEventDelegate;

import prefs.ShortcutSupportChecker;

import servicehost.CollapsedServiceEnvironment;

import stats.StatEvent;
import stats.StatReporter;

import textutils.StringHelper;

public class CricketBackgroundService extends AbstractService implements CricketMatchStore.Listener {
    /**
     * Match store. This service registers as its listener when it starts and detaches on command
     * 708.
     */
    private CricketMatchStore cricketData;
    /**
     * The refresher. Every refresh call in this class first checks that it is not busy and has a
     * non-empty requestUrl.
     */
    private ScoreRefresher refreshScheduler;
    /**
     * Cached ids, updated by applyBundleParams and lazily read from storage by
     * refreshNotification; null means not loaded yet or never stored.
     */
    public String primaryId;
    public String secondaryId;

    public CricketBackgroundService(CollapsedServiceEnvironment env) {
        super(env);
        this.refreshScheduler = new ScoreRefresher(ContextHolder.context);
        this.cricketData = new CricketMatchStore(ContextHolder.context);
        // Both objects are always created, but the store is started and listened to only when the
        // flag is on; otherwise command 701 must start it.
        if (SettingFlags.getBooleanSafe("2601349DEBFF065A037F61ECFFCC2461")) {
            this.cricketData.setListener(this);
            this.cricketData.start();
            refreshNotification();
        }
    }

    @Override
    public final void onDataChanged() {
        // The flag is checked on every change, so turning it off stops notification refreshes
        // without detaching the listener.
        if (SettingFlags.getBooleanSafe("2601349DEBFF065A037F61ECFFCC2461")) {
            refreshNotification();
        }
    }

    @Override // ipc.AbstractService
    public final void handleMessage(ServiceMessage message) {
        message.toString();
        int type = message.getType();
        // Type 65536 carries commands and 131072 carries system events. Any other type only
        // reaches onMessageHandled.
        if (type != 65536) {
            if (type == 131072) {
                short code = message.getCode();
                if (code != 301) {
                    if (code == 302) {
                        Bundle data = message.getData();
                        ResidentAlarmService.AlarmRequest alarmRequest = (ResidentAlarmService.AlarmRequest) data.getSerializable("params");
                        if (alarmRequest != null) {
                            // Request code 300 refreshes scores and 301 updates the store. 302
                            // cancels the store with false and then refreshes the notification,
                            // and 303 reloads it and refreshes the notification. Other codes are
                            // ignored.
                            switch (alarmRequest.requestCode) {
                                case 300:
                                    BaseScoreRefresher refresher = this.refreshScheduler;
                                    // The refresh is skipped when the refresher reports busy or
                                    // has no request URL, the same guard used in
                                    // applyBundleParams.
                                    if (refresher.busy || !StringHelper.isNotEmpty(refresher.requestUrl)) {
                                        break;
                                    }
                                    refresher.refresh();
                                    break;
                                case 301:
                                    this.cricketData.update();
                                    break;
                                case 302:
                                    this.cricketData.cancel(false);
                                    refreshNotification();
                                    break;
                                case 303:
                                    this.cricketData.reload();
                                    refreshNotification();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    // Code 301 passes the intent straight to the refresher, even when the "intent"
                    // entry is missing and the value is null.
                    this.refreshScheduler.handleIntent((Intent) message.getData().getParcelable("intent"));
                }
            }
        } else {
            short code2 = message.getCode();
            switch (code2) {
                // Command 701 applies the bundle before starting the store, so the refresher has
                // its interval and ids before the first notification. It also starts the store
                // regardless of the flag.
                case 701:
                    applyBundleParams(message.getData());
                    this.cricketData.setListener(this);
                    this.cricketData.start();
                    refreshNotification();
                    break;
                case 702:
                    applyBundleParams(message.getData());
                    break;
                case 703:
                    Bundle data2 = message.getData();
                    // A null bundle is ignored. Missing "type" or "key" entries reach the store as
                    // null, since Bundle.getString returns null for absent keys.
                    if (data2 == null) {
                        break;
                    }
                    String string = data2.getString("type");
                    String string2 = data2.getString("key");
                    this.cricketData.addSubscription(string, string2);
                    break;
                case 704:
                    Bundle data3 = message.getData();
                    if (data3 == null) {
                        break;
                    }
                    String string3 = data3.getString("type");
                    String string4 = data3.getString("key");
                    this.cricketData.removeSubscription(string3, string4);
                    break;
                default:
                    switch (code2) {
                        // Teardown stops the refresher, detaches the listener, cancels the store
                        // with true and cancels alarms 301, 302 and 303. Alarm 300 is not
                        // cancelled here.
                        case 708:
                            this.refreshScheduler.stop();
                            this.cricketData.setListener(null);
                            this.cricketData.cancel(true);
                            ServiceManager manager = ServiceManager.getInstance();
                            TouchEventDelegate delegate = DelegateRegistry.DEFAULT;
                            manager.cancelAlarm((short) 301);
                            ServiceManager.getInstance().cancelAlarm((short) 302);
                            ServiceManager.getInstance().cancelAlarm((short) 303);
                            break;
                        default:
                            break;
                    }
            }
        }
        // Runs after every message, including those that matched no branch.
        onMessageHandled();
    }

    /**
     * Prefers the store's current id pair and lets the refresher read from the store. If the store
     * has none, it falls back to the cached ids, passed in the order secondary, primary, and
     * clears the refresher's data source.
     */
    public final void refreshNotification() {
        Pair<String, String> ids = this.cricketData.getCurrentIds();
        if (ids != null) {
            this.refreshScheduler.setIds((String) ids.first, (String) ids.second);
            this.refreshScheduler.setDataSource(this.cricketData);
        } else {
            // Only null fields are read from storage, so values already set by applyBundleParams
            // are not overwritten. A field that stays null is read again on the next call.
            if (this.secondaryId == null) {
                this.secondaryId = ShortcutSupportChecker.getString(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "D2AF36C7C19889A5C52BA208CBAF284F", null);
            }
            if (this.primaryId == null) {
                this.primaryId = ShortcutSupportChecker.getString(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "42ED0D243B9A0CD5527A3E196A19FB15", null);
            }
            this.refreshScheduler.setIds(this.secondaryId, this.primaryId);
            this.refreshScheduler.setDataSource(null);
        }
    }

    /**
     * Each setting is applied only when its key is present, so a partial bundle leaves the other
     * settings unchanged.
     */
    public final void applyBundleParams(Bundle bundle) {
        if (bundle != null) {
            bundle.toString();
            if (bundle.containsKey("high_interval")) {
                // Presence is checked first, so -1 reaches the refresher only when the value under
                // this key is not a long.
                this.refreshScheduler.setHighInterval(bundle.getLong("high_interval", -1));
            }
            if (bundle.containsKey("42ED0D243B9A0CD5527A3E196A19FB15") || bundle.containsKey("D2AF36C7C19889A5C52BA208CBAF284F")) {
                if (bundle.containsKey("42ED0D243B9A0CD5527A3E196A19FB15")) {
                    String string = bundle.getString("42ED0D243B9A0CD5527A3E196A19FB15");
                    // The id is written to storage only when it differs from the cached value,
                    // which avoids redundant writes.
                    if (!StringHelper.isEqual(this.primaryId, string)) {
                        this.primaryId = string;
                        ShortcutSupportChecker.putString(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "42ED0D243B9A0CD5527A3E196A19FB15", this.primaryId);
                    }
                }
                if (bundle.containsKey("D2AF36C7C19889A5C52BA208CBAF284F")) {
                    String string2 = bundle.getString("D2AF36C7C19889A5C52BA208CBAF284F");
                    if (!StringHelper.isEqual(this.secondaryId, string2)) {
                        this.secondaryId = string2;
                        ShortcutSupportChecker.putString(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "D2AF36C7C19889A5C52BA208CBAF284F", this.secondaryId);
                    }
                }
                // The notification is rebuilt once, after both ids are handled, and only while the
                // flag is on.
                if (SettingFlags.getBooleanSafe("2601349DEBFF065A037F61ECFFCC2461")) {
                    refreshNotification();
                }
            }
            // The two click actions are exclusive; the refresh click is checked first and wins if
            // both are set.
            if (bundle.getBoolean("action_refresh_from_notifcation_click", false)) {
                BaseScoreRefresher refresher = this.refreshScheduler;
                if (!refresher.busy && StringHelper.isNotEmpty(refresher.requestUrl)) {
                    refresher.refresh();
                }
            } else if (bundle.getBoolean("action_from_trailer_notifcation_click", false)) {
                if (SettingFlags.getBooleanSafe("2601349DEBFF065A037F61ECFFCC2461")) {
                    String string3 = bundle.getString("cricket_notify_id", "");
                    // A missing notification id becomes "". A null result leaves the refresher
                    // unchanged and records no statistic.
                    Pair<String, String> ids = this.cricketData.getIdsForNotification(string3);
                    if (ids != null) {
                        this.refreshScheduler.setIds((String) ids.first, (String) ids.second);
                        this.refreshScheduler.setDataSource(this.cricketData);
                        // Records an event in category "cricket" with the notification id and "1"
                        // or "0" from DeviceState.isEnabled, then flushes with 2.
                        StatEvent statEvent = new StatEvent();
                        statEvent.setCategory("cricket");
                        statEvent.put("_sci", string3);
                        statEvent.put("_scn", DeviceState.isEnabled() ? "1" : "0");
                        StatReporter.record("nbusi", statEvent);
                        StatReporter.flush(2);
                    }
                }
            } else {
                bundle.getBoolean("action_from_trailer_notifcation_delete", false);
            }
        }
    }
}
