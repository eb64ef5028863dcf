/*
 * Drives a FootBallScheduler from background messages. Under what 65536, code 1401 merges bundle
 * settings and reconfigures, 1403 only merges, and 1402 stops the scheduler; under 131072, alarm
 * request code 7 and receiver intents are forwarded. applyConfig fills token and URL lazily from
 * SharedPrefs, and updateFromBundle writes changed values back before reapplying. Reapplying from
 * the constructor, onRefresh and updateFromBundle happens only while the same SettingFlags key is
 * on, whereas 1401 calls applyConfig unconditionally.
 */
package com.uc.browser.multiprocess.bgwork.collapsed;

import android.content.Intent;
import android.os.Bundle;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.uac.impl.ContextHolder;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import prefs.SharedPrefs;

import id0.BaseBgService;
import id0.BgMessage;

import up.FootBallScheduler;

import id0.BgServiceContext;

import q30.StringUtils2;

/**
 * Keeps FootBallScheduler configured with a source token and URL. Both are cached in fields and
 * persisted in SharedPrefs.
 */
public class FootBallBackgroundService extends BaseBgService implements BgServiceRegistry.RefreshListener {

    private FootBallScheduler footballScheduler;
    /**
     * null means not yet loaded. applyConfig reads these fields from SharedPrefs only while they
     * are null, so once set, the field wins over the stored value.
     */
    public String cachedSourceToken;
    public String cachedSourceUrl;

    public FootBallBackgroundService(BgServiceContext sc) {
        super(sc);
        footballScheduler = new FootBallScheduler(ContextHolder.appContext);
        if (SettingFlags.getBooleanSafe("F631EE6BCED740A36DC7133474A86AEE")) {
            applyConfig();
        }
    }

    @Override
    public final void onRefresh() {
        if (SettingFlags.getBooleanSafe("F631EE6BCED740A36DC7133474A86AEE")) {
            applyConfig();
        }
    }

    @Override
    public final void onMessage(BgMessage msg) {
        msg.toString();

        switch (msg.getWhat()) {
            case 65536: {
                switch (msg.getCode()) {
                    case 1401: {
                        updateFromBundle(msg.getData());
                        // 1401 configures even when the flag is off, while 1403 reconfigures only
                        // through the flagged check inside updateFromBundle.
                        applyConfig();
                        break;
                    }

                    case 1402:
                        footballScheduler.stop();
                        break;

                    case 1403:
                        updateFromBundle(msg.getData());
                        break;

                    default:
                        break;
                }
                break;
            }

            case 131072: {
                short code = msg.getCode();
                if (code == 302) {
                    ResidentAlarmService.AlarmRequest request = (ResidentAlarmService.AlarmRequest) msg.getData().getSerializable("params");
                    // Only alarm request code 7 triggers an immediate refresh; other alarms and a
                    // missing request are ignored.
                    if (request != null && request.requestCode == 7) {
                        footballScheduler.refreshNow();
                    }
                } else if (code == 301) {
                    Intent intent = (Intent) msg.getData().getParcelable("intent");
                    // The Intent is passed on as read, null included.
                    footballScheduler.handleIntent(intent);
                }
                break;
            }
        }

        finishWork();
    }

    public final void applyConfig() {
        if (this.cachedSourceToken == null) {
            // An absent pref yields an empty string, so after the first call both fields are
            // non-null unless a bundle later stores null.
            this.cachedSourceToken = SharedPrefs.getString(this.getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "2AB2657E2A2C22EFC4926EA7447A24DC", "");
        }
        if (this.cachedSourceUrl == null) {
            this.cachedSourceUrl = SharedPrefs.getString(this.getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "17D598CC24319CBEBB0A403C461D28D2", "");
        }
        footballScheduler.configure(this.cachedSourceToken, this.cachedSourceUrl);
    }

    public final void updateFromBundle(Bundle data) {
        if (data == null) {
            return;
        }
        data.toString();

        if (data.containsKey("709AD501C4BC006BB6D8AF811BFA089D")) {
            // Since the key was checked first, -1 is only the getLong fallback.
            this.footballScheduler.setPeriod(data.getLong("709AD501C4BC006BB6D8AF811BFA089D", -1));
        }
        if (data.containsKey("70B93079573A55410C67701C0C1B9E1C")) {
            FootBallScheduler scheduler = this.footballScheduler;
            long interval = data.getLong("70B93079573A55410C67701C0C1B9E1C", -1);
            // The period is compared before clamping and then raised to at least 15 minutes:
            // 60,000 becomes 900,000, and 1,800,000 stays. When both period keys are present, this
            // one is applied last and wins.
            if (scheduler.period != interval) {
                scheduler.period = Math.max(interval, 15 * 60 * 1000);
            }
        }

        if (data.containsKey("17D598CC24319CBEBB0A403C461D28D2") || data.containsKey("2AB2657E2A2C22EFC4926EA7447A24DC")) {
            String strD = null;
            String strT = null;
            if (data.containsKey("17D598CC24319CBEBB0A403C461D28D2")) {
                strD = data.getString("17D598CC24319CBEBB0A403C461D28D2");
                // An unchanged value skips the pref write; a changed one is cached and persisted
                // before the optional reapply.
                if (!StringUtils2.equals(this.cachedSourceUrl, strD)) {
                    this.cachedSourceUrl = strD;
                    SharedPrefs.putString(this.getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "17D598CC24319CBEBB0A403C461D28D2", this.cachedSourceUrl);
                }
            }
            if (data.containsKey("2AB2657E2A2C22EFC4926EA7447A24DC")) {
                strT = data.getString("2AB2657E2A2C22EFC4926EA7447A24DC");
                if (!StringUtils2.equals(this.cachedSourceToken, strT)) {
                    this.cachedSourceToken = strT;
                    SharedPrefs.putString(this.getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "2AB2657E2A2C22EFC4926EA7447A24DC", cachedSourceToken);
                }
            }
            if (SettingFlags.getBooleanSafe("F631EE6BCED740A36DC7133474A86AEE")) {
                applyConfig();
            }
        }
        // This refresh request is independent of the other keys and runs even when none of them
        // are present.
        if (data.getBoolean("action_refresh_from_football_notifcation_click", false)) {
            this.footballScheduler.refreshNow();
        }
    }

}
