/*
 * Runs an enqueue cycle with an idle flag and no retry limit: execute sends the request only while
 * idle, and every handler outcome marks the action idle again. isDue also fires on an app version
 * change, a missing token or a locale change. onSuccess converts the minute intervals in the JSON
 * reply to milliseconds, saves only the ones that changed, and stores a non-empty token.
 */
package com.zalvilor.android.browser.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.network.Network;
import com.zalvilor.android.browser.network.NetworkServices;
import com.zalvilor.android.browser.network.UpdateHandler;
import com.zalvilor.android.browser.util.ConfigUtils;
import com.zalvilor.android.browser.util.Constants;
import com.zalvilor.android.browser.util.DeviceInfoUtils;
import com.zalvilor.android.browser.util.SharedPreferencesUtils;
import com.zalvilor.android.browser.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the remote settings that hold the token and the intervals for this, the recommend and
 * the hot url action.
 */
public class ConfigUpgrade extends AbsUpgradeAction {

    private InternalHandler handler = null;
    /**
     * true while no request is in flight; execute clears it, and the handler's isSuccess,
     * onCheckFailed and onFailure set it again.
     */
    private boolean enabled = true;
    private Context context;
    @Override
    public void start() {
        // execute builds the handler with this context, so start must run first.
        context = Browser.getInstance();
    }

    @Override
    public void execute() {
        if (handler == null) {
            handler = new InternalHandler(context);
        }
        // There is no attempt cap here, so each execute while idle enqueues the same handler
        // again.
        if(isFinished()){
            setEnabled(false);
            NetworkServices.getInstance().enqueue(handler);
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isFinished() {
        return enabled;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isDue() {
        long now = System.currentTimeMillis();
        long nextTime = SharedPreferencesUtils.getLong2(ActionConstant.ACTION_CHECK_CONFIGURATION, 0)
                + (SharedPreferencesUtils.getLong2("config_interval_time",0));
        String cachedVersionName = SharedPreferencesUtils.getString3("last_version_name","");
        String versionName= DeviceInfoUtils.getAppVersionName(context);
        String token = ConfigUtils.getToken();
        // The || chain short-circuits, so checkLanguageChanged, which has side effects, runs only
        // when the version matches, the interval has not passed and a token exists.
        boolean isDue =  !TextUtils.equals(cachedVersionName,versionName) || nextTime < now || TextUtils.isEmpty(token) || checkLanguageChanged();
        return isDue;
    }

    /**
     * A missing stored locale counts as a change. On a change it sets the recommend timestamp to
     * 0, so that action becomes due once its interval has passed since time 0, and it saves the
     * new locale so the same change is reported only once.
     */
    private boolean checkLanguageChanged() {
        boolean changed = false;
        String languageString = SharedPreferencesUtils.getString3("system_old_language",null);
        if(languageString == null || !languageString.equals(DeviceInfoUtils.getLocaleString())){
            changed = true;
            //发生变化,开始重新获取
            SharedPreferencesUtils.saveLong(ActionConstant.ACTION_UPDATE_RECOMMEND, 0);
            SharedPreferencesUtils.saveString("system_old_language", DeviceInfoUtils.getLocaleString());
        }
        return changed;
    }

    @Override
    public long getTriggerTime() {
        return SharedPreferencesUtils.getLong2(ActionConstant.ACTION_CHECK_CONFIGURATION, 0)
                + (SharedPreferencesUtils.getLong2("config_interval_time", 0));
    }

    @Override
    public void stop() {
        SharedPreferencesUtils.saveLong(ActionConstant.ACTION_CHECK_CONFIGURATION, System.currentTimeMillis());
    }

    public class InternalHandler extends UpdateHandler {

        private String responseBody;

        public InternalHandler(Context context) {
            // Device parameters are added once here; the handler is reused for every later run.
            super(context);
            addDeviceParams();
        }

        @Override
        public void onSuccess() {
            if (TextUtils.isEmpty(responseBody)) {
                return;
            }
            try {

                JSONObject json = new JSONObject(responseBody);
                // The values are in minutes: cct is the config interval, cht the hot url interval
                // and cft the recommend interval, each saved in milliseconds. Example: cct 60 is
                // stored as 3,600,000. A missing key reads as 0 and stores an interval of 0.
                long configurationTime = json.optLong("cct", 0);
                long hotUrlTime = json.optLong("cht", 0);
                long crashTime = json.optLong("cut", 0);
                long requestTime = json.optLong("cft", 0);
                long tokenIntervalTime=json.optLong("uht",0);
                String token = json.optString("tk","");
                Logger.info("upgrade"," Get token from network. ");
                // Each interval is written only when the stored value differs.
                if(SharedPreferencesUtils.getLong2("config_interval_time",0) != configurationTime * AbsUpgradeAction.ONE_MINUTE_MILLIS){
                    SharedPreferencesUtils.saveLong("config_interval_time",configurationTime * AbsUpgradeAction.ONE_MINUTE_MILLIS);
                    Logger.debug("upgrade","Change for config time (minutes):" + configurationTime);
                }
                if(SharedPreferencesUtils.getLong2("recommend_interval_time",0) != requestTime * AbsUpgradeAction.ONE_MINUTE_MILLIS){
                    SharedPreferencesUtils.saveLong("recommend_interval_time",requestTime * AbsUpgradeAction.ONE_MINUTE_MILLIS);
                    Logger.debug("upgrade","Change for recommend time (minutes):" + requestTime);
                }
                if(SharedPreferencesUtils.getLong2("hot_word_interval_time",0) != hotUrlTime * AbsUpgradeAction.ONE_MINUTE_MILLIS){
                    SharedPreferencesUtils.saveLong("hot_word_interval_time",hotUrlTime * AbsUpgradeAction.ONE_MINUTE_MILLIS);
                    Logger.debug("upgrade","Change for hot url time (minutes):" + hotUrlTime);
                }
                // An empty or missing tk keeps the token already saved.
                if (!TextUtils.isEmpty(token)) {
                    ConfigUtils.saveToken(token);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                responseBody = null;
                stop();
            }

        }

        @Override
        public boolean isSuccess() {
            try {
                Logger.debug("upgrade","get config from network .");
                // Returns true whenever the request does not throw, even with a null body;
                // onSuccess then returns early on the empty body.
                responseBody = Network.request(context, Constants.CHECK_CONFIG_URL, getParams());
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                setEnabled(true);
            }
        }

        @Override
        public void onCheckFailed() {
            setEnabled(true);
        }

        @Override
        public void onFailure() {
            setEnabled(true);
        }
    }
}
