/*
 * Downloads the list of recommended sites and replaces the stored records when the server returns
 * usable entries. start takes the application context; isDue compares the last finish time plus a
 * stored interval with now. execute builds one reusable handler and enqueues it only while no
 * request is in flight and fewer than three failures have occurred since the last success. The
 * handler fetches in isSuccess, then onSuccess parses and saves the data, notifies the controller,
 * records the finish time and resets the failure count. The enabled flag marks "no request in
 * flight" and is set back on every outcome.
 */
package com.zalvilor.android.browser.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.DatabaseManager;
import com.zalvilor.android.browser.bean.RecommendUrlEntity;
import com.zalvilor.android.browser.imageloader.ImageLoaderEngine;
import com.zalvilor.android.browser.network.Headers;
import com.zalvilor.android.browser.network.Network;
import com.zalvilor.android.browser.network.NetworkServices;
import com.zalvilor.android.browser.network.UpdateHandler;
import com.zalvilor.android.browser.util.AppUtil;
import com.zalvilor.android.browser.util.SharedPreferencesUtils;
import com.zalvilor.android.browser.util.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrowserRecommendUpgrade extends AbsUpgradeAction {

    /**
     * The failure count is reset only by onSuccess, so after three failures in a row execute no
     * longer enqueues anything on this instance.
     */
    private static final int MAX_ATTEMPTS = 3;
    private Context context;
    private InternalHandler handler;
    /**
     * true while idle; execute clears it before enqueueing and every handler outcome sets it
     * again.
     */
    private boolean enabled = true;

    public BrowserRecommendUpgrade() {

    }

    public BrowserRecommendUpgrade(UpgradeController controller) {
        super(controller);
    }

    @Override
    public void start() {
        // execute passes this context to the handler, so start must run first.
        context = Browser.getInstance();
    }

    @Override
    public void execute() {
        if (handler == null) {
            handler = new InternalHandler(context);
        }
        if (isFinished() && handler.hasAttemptsLeft()) {
            setEnabled(false);
            NetworkServices.getInstance().enqueue(handler);
        }
    }

    @Override
    public void cancel() {
        // Marks the action idle so the next execute can enqueue again; a request already queued is
        // not touched.
        setEnabled(true);
    }

    @Override
    public boolean isDue() {
        long now = System.currentTimeMillis();
        // Both stored values default to 0, so the action is due on first run. Example: last finish
        // 1,000,000 ms and interval 3,600,000 ms make it due once now passes 4,600,000.
        long nextTime = SharedPreferencesUtils.getLong2(ActionConstant.ACTION_UPDATE_RECOMMEND, 0)
                + (SharedPreferencesUtils.getLong2("recommend_interval_time",0));
        boolean isDue = nextTime < now;
        return isDue;
    }

    @Override
    public long getTriggerTime() {
        return SharedPreferencesUtils.getLong2(ActionConstant.ACTION_UPDATE_RECOMMEND, 0)
                + (SharedPreferencesUtils.getLong2("recommend_interval_time", 0));
    }

    @Override
    public boolean isFinished() {
        return enabled;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void stop() {
        // Records now as the last finish time; it is called after each successful fetch, whatever
        // the parse result.
        SharedPreferencesUtils.saveLong(ActionConstant.ACTION_UPDATE_RECOMMEND, System.currentTimeMillis());
    }

    class InternalHandler extends UpdateHandler {
        private int attemptCount;
        private String responseBody;
        private InternalHandler(Context context) {
            super(context,false);
            this.responseBody = null;
        }

        public boolean hasAttemptsLeft() {
            return attemptCount < MAX_ATTEMPTS;
        }

        @Override
        public void prepare() {
            super.prepare();
            // Cleared on each prepare so that country and versionCode do not pile up across runs
            // of the reused handler.
            getParams().clear();
            String country = Browser.getInstance().getResources().getConfiguration().locale.getCountry();
            // Sends an empty country when the locale has none.
            addParam("country", (country != null ? country : ""));
            addParam("versionCode", String.valueOf(AppUtil.getVersionCode(Browser.getInstance())));
        }

        @Override
        public boolean canUpdate() {
            return super.canUpdate();
        }

        @Override
        public void onCheckFailed() {
            // A failed check and a failed request each count as one used attempt.
            setEnabled(true);
            attemptCount++;
        }

        @Override
        public void onFailure() {
            setEnabled(true);
            attemptCount++;
        }

        @Override
        public void onSuccess() {
            // The controller is notified only when parsing stored new records. stop and the reset
            // run either way, so a response that cannot be used still delays the next fetch by a
            // full interval.
            if (parseRecommendations(responseBody)) {
                if (controller != null) {
                    controller.notifyListeners(BrowserRecommendUpgrade.this);
                }
            }
            BrowserRecommendUpgrade.this.stop();
            responseBody = null;
            attemptCount = 0;
        }

        @Override
        public boolean isSuccess() {
            // Returns true only when a non-null body arrives; SecurityException and IOException
            // give false. The finally block marks the action idle whatever happens.
            boolean flag = false;
            Logger.debug("upgrade", " Send request for recommend . ");
            try {
                responseBody = Network.requestWithHeaders(context, "https://api.example/api/v1/website", buildHeaders(), getParams(), false);
                Logger.debug("upgrade", " Recommend Server response :  " + responseBody);
                if (responseBody != null) {
                    flag = true;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                setEnabled(true);
            }
            return flag;
        }

        protected Map<String, String> buildHeaders() {
            return Headers.getCommonHeaders(Browser.getInstance());
        }


        /**
         * Returns false on an empty body, a code other than 200, a missing data array, any
         * exception, or when every entry is filtered out. An empty array returns true and leaves
         * the stored records alone. Entries whose image is not available or whose name is empty
         * are skipped; for example, 5 entries with 2 nameless ones save 3 records.
         */
        private boolean parseRecommendations(String data) {
            boolean isOk = false;
            try {
                if (TextUtils.isEmpty(data)) {
                    return false;
                }
                JSONObject object = new JSONObject(data);
                int code = object.optInt("code");
                if (code != 200) {
                    Logger.info("upgrade", " Server exception :  " + object.optString("msg"));
                    return false;
                } else {
                    JSONArray jsonArray = object.getJSONArray("data");
                    int size = jsonArray.length();
                    if (size <= 0) {
                        return true;
                    }
                    List<RecommendUrlEntity> data2Save = new ArrayList<RecommendUrlEntity>();
                    DatabaseManager manager = DatabaseManager.getInstance();
                    for (int i = 0; i < size; i++) {
                        RecommendUrlEntity recommend = new RecommendUrlEntity();
                        // A non-object entry gives null here, and the next call then throws; the
                        // outer catch turns that into false, and nothing is deleted or saved.
                        JSONObject json = jsonArray.optJSONObject(i);
                        recommend.setSid(json.optLong("id"));
                        recommend.setUrl(json.optString("url"));
                        recommend.setImageUrl(json.optString("img"));
                        recommend.setLanguage(json.optString("country"));
                        recommend.setDisplayName(json.optString("name"));
                        if(ImageLoaderEngine.getInstance().isImageAvailable(json.optString("img")) && !TextUtils.isEmpty(json.optString("name"))){

                        }else {
                            continue;
                        }
                        recommend.setWeight(json.optInt("order"));
                        data2Save.add(recommend);
                    }
                    // Stored records are deleted only after at least one valid entry exists, so a
                    // response with no usable entries keeps the old list.
                    if(data2Save.size() == 0){
                        return false;
                    }
                    // Deletes every record whose weight is 0 or more, and then inserts the new
                    // entries one by one.
                    Logger.debug("upgrade", " Clear recommend record count :" + manager.delete(RecommendUrlEntity.class, "weight>=? "
                            , new String[]{0 + ""}));
                    for (RecommendUrlEntity e : data2Save) {
                        Logger.debug("upgrade", "Insert into " + e);
                        manager.insert(e);
                    }
                    isOk = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isOk;

        }

    }
}
