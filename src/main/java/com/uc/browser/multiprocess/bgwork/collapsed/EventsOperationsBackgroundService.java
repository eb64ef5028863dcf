/*
 * Runs a timed promotional notification inside a background service, using messages, alarms and
 * stored preferences. Configuration messages (what 65536) turn the feature on or off, or replace
 * or restore the campaign data. System messages (what 131072) deliver alarm firings and screen
 * on/off broadcasts. scheduleOperate checks the campaign's start and end window: it either sets
 * alarm 602 for the start or calls prepareOperate, which builds the item and then shows it or
 * starts the refresh loop. That loop, driven by alarm 601 through scheduleRefresh, fetches new
 * content with an ETag, re-shows the notification, persists the result and re-arms itself.
 */
package com.uc.browser.multiprocess.bgwork.collapsed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import androidx.work.w_2;

import operate.OperateInfo;

import com.MelvaLor.main.UCMobile;
import com.mini.browser.R;
import com.uc.browser.bgprocess.bussiness.eventsoperationsnotify.OperateItem;
import com.uc.browser.bgprocess.bussiness.eventsoperationsnotify.OperateTipItem;
import com.uc.framework.uac.impl.ContextHolder;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import prefs.ShortcutSupportChecker;

import id0.BgServiceContext;
import id0.BgMessage;
import bgservice.ServiceScheduler;
import ipc.TouchEventDelegate;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import unet.UnetHttpClient;
import unet.UnetRequestApi;
import unet.UnetResponseApi;

import errors.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

import q30.StringUtils2;

import delegate.DelegateHolder;

import notifier.NotifyManager;

import notifychannel.NotificationChannels;

import notifications.ChannelInfo;
import notification.NotificationHelper;

import theme.NotificationTheme;

import settingsentry.SettingsIntents;

import notifycompat.NotificationBuilder;
import notifycompat.PendingIntents;

import policy.Policies;

import io.IoStreamUtils;

import proxy.ProxyUtils;

import settings.SettingsStore;

import dateformat.DateFormats;

public class EventsOperationsBackgroundService extends NotificationDefaultBgService {
    /**
     * User switch for the feature; written to preferences by setNotifyEnabled and reloaded by code
     * 905. Trigger messages (904) and alarm firings (302) are ignored while it is false.
     */
    public boolean notifyEnabled;
    /**
     * Campaign configuration rebuilt from an update bundle (903) or from preferences (905); set to
     * null whenever no "id" is present, which makes getOperatePair return null.
     */
    private OperateInfo operateData;
    /**
     * Item built by prepareOperate that is displayed and refreshed; it is not cleared when the
     * feature is disabled, so later alarms and screen events may still reach it.
     */
    private OperateItem currentOperation;
    /**
     * Last non-blank Etag header from a 200 refresh response, sent back as If-None-Match; kept
     * only in memory, so each new instance starts with an empty header value.
     */
    public String etag;
    /**
     * Millisecond timestamp of the last refresh attempt, set even when the request fails;
     * persisted only after a successful update, and restored as -1 when nothing is stored.
     */
    public long lastFetchTime;
    /**
     * True once prepareOperate has started a campaign and false after a disable; showNotification
     * posts and scheduleRefresh arms the alarm only while it is true.
     */
    public boolean notifyActive;


    public EventsOperationsBackgroundService(BgServiceContext context) {
        super(context);
    }

    /**
     * Dispatches on the message's what and code. Every path reaches the finishWork call at the end
     * because the switch uses only breaks, so handlers must not return early.
     */
    @Override
    public final void onMessage(BgMessage message) {
        message.toString();
        switch (message.getWhat()) {
            // Configuration commands: 901 enable, 902 disable, 903 replace campaign data, 904
            // external trigger, 905 restore state from preferences.
            case 65536: {
                switch (message.getCode()) {
                    case 901: {
                        // setNotifyEnabled persists only when the value changes; the window check
                        // runs either way, so a repeated 901 can show or re-arm the campaign
                        // again.
                        setNotifyEnabled(true);
                        scheduleOperate(getOperatePair());
                        break;
                    }
                    case 902: {
                        // The disable path clears notifyActive before cancelling, so a late
                        // showNotification call builds nothing visible and scheduleRefresh stops
                        // re-arming.
                        setNotifyEnabled(false);
                        notifyActive = false;
                        // 禁用设置去掉运营模块的通知，不需要等到设置完成，直接去掉
                        NotificationHelper.cancel(1003);
                        cancelAlarm();
                        break;
                    }
                    case 903: {

                        // Each known bundle key maps to one OperateInfo field; a bundle without
                        // "id" drops the in-memory campaign, while the keys it does carry are
                        // still persisted below.
                        Bundle bundle = message.getData().getBundle("update_data");
                        if (bundle != null) {
                            String id = bundle.getString("id");
                            if (id != null) {
                                operateData = new OperateInfo();
                                operateData.setName(id);
                                operateData.setUrl(bundle.getString("url"));
                                operateData.setIcon(bundle.getString("icon_path_one"));
                                operateData.setContent(bundle.getString("ntf_content"));
                                operateData.setEndTime(bundle.getString("ntf_etime"));
                                operateData.setStartTime(bundle.getString("ntf_stime"));
                                operateData.setType(bundle.getString("ntf_type"));
                                operateData.setContentComm(bundle.getString("ntf_cont_comm"));
                                operateData.setRefreshTime(bundle.getString("ntf_refre_time"));
                            } else {
                                operateData = null;
                            }

                            // Every bundle key is copied into the campaign preference file so that
                            // code 905 can rebuild operateData after a restart. For a non-string
                            // entry, Bundle.getString yields null, and that null is what gets
                            // passed.
                            for (String key : bundle.keySet()) {
                                if (key != null) {
                                    String value = bundle.getString(key);
                                    ShortcutSupportChecker.putString(ContextHolder.appContext, "408D3FB96D76565FA783BCCB80D0C134", key, value);
                                }
                            }

                            // The enable flag is read from the same bundle, so an update both
                            // replaces the data and decides whether to schedule it or tear down
                            // the current notification.
                            boolean enable = bundle.getBoolean("3B10978181887514289C490ACC7AF617", false);

                            setNotifyEnabled(enable);
                            if (notifyEnabled) {
                                scheduleOperate(getOperatePair());
                            } else {
                                notifyActive = false;
                                // 禁用设置去掉运营模块的通知，不需要等到设置完成，直接去掉
                                NotificationHelper.cancel(1003);
                                cancelAlarm();
                            }
                        }
                        break;
                    }
                    // Trigger messages do nothing while the feature is disabled.
                    case 904: {
                        if (!notifyEnabled) {
                            break;
                        }
                        Bundle bundle = message.getData().getBundle("trig_data");
                        if (bundle != null) {
                            String id;
                            String trig;
                            // The "args" string must be JSON carrying "id" and "trig"; a parse
                            // failure or null pointer sets both to null, and the emptiness check
                            // below then drops the message.
                            String args = bundle.getString("args");
                            try {
                                JSONObject jsonObject = new JSONObject(args);
                                id = jsonObject.optString("id", "");
                                trig = jsonObject.optString("trig", "");
                            } catch (JSONException | NullPointerException e) {
                                id = null;
                                trig = null;
                                int i = ErrorReporter.level;
                            }
                            // Proceeds only when both values are non-empty and the bundle's own
                            // enable flag is true, independent of the stored notifyEnabled state.
                            if (!StringUtils2.isEmpty(id) && !StringUtils2.isEmpty(trig) &&
                                    bundle.getBoolean("3B10978181887514289C490ACC7AF617", false)) {
                                Pair<String, OperateInfo> pair = getOperatePair();
                                // Repeats the window check from scheduleOperate; a campaign
                                // without both times is ignored.
                                if (pair == null || StringUtils2.isBlank(pair.second.getStartTime())
                                        || StringUtils2.isBlank(pair.second.getEndTime())) {
                                    break;
                                }
                                long timeStart = parseTime(pair.second.getStartTime());
                                long timeEnd = parseTime(pair.second.getEndTime());
                                long currentTime = System.currentTimeMillis();
                                // Past the end time nothing is scheduled. An unparsable end time
                                // gives -1, so every current time exceeds it and the campaign is
                                // skipped.
                                if (currentTime > timeEnd) {
                                    break;
                                }
                                // Before the start, alarm 602 is armed for the window. For
                                // example, a start at 10:00 and an end at 12:00 give windowStart
                                // as the 10:00 epoch millis and windowLength 7,200,000 ms; when it
                                // fires, 302 calls scheduleOperate again.
                                if (currentTime < timeStart) {
                                    ResidentAlarmService.AlarmRequest alarmRequest = new ResidentAlarmService.AlarmRequest();
                                    alarmRequest.method = 4;
                                    alarmRequest.type = 1;
                                    alarmRequest.windowStart = timeStart;
                                    alarmRequest.windowLength = timeEnd - timeStart;
                                    alarmRequest.requestCode = 602;
                                    ServiceScheduler scheduler = ServiceScheduler.getInstance();
                                    TouchEventDelegate delegate = DelegateHolder.delegate;
                                    scheduler.scheduleAlarm(alarmRequest, EventsOperationsBackgroundService.class, null);
                                } else if ("trig".equals(pair.second.getType()) &&
                                        id.equals(pair.second.getName()) && trig.equals(pair.second.getType())) {
                                    prepareOperate(pair);
                                }
                            }
                        }
                        break;
                    }
                    case 905: {
                        // Restores persisted state after the service starts: the enable flag,
                        // lastFetchTime (-1 when absent), and the campaign fields written by code
                        // 903.
                        notifyEnabled = ShortcutSupportChecker.getBoolean(ContextHolder.appContext, "C3B04F95A17E80D9813EEE0D6456E74A", "73E4FF1D1F5C966FB52A6A13F909DA64", false);
                        lastFetchTime = ShortcutSupportChecker.getLong(ContextHolder.appContext, "C3B04F95A17E80D9813EEE0D6456E74A", "75DB69F3ED025215D923FB1E0405BAD6", -1);

                        String defaultValue = null;
                        String id = ShortcutSupportChecker.getString(ContextHolder.appContext, "408D3FB96D76565FA783BCCB80D0C134", "id", defaultValue);
                        if (id != null) {
                            operateData = new OperateInfo();
                            operateData.setName(id);
                            operateData.setUrl(ShortcutSupportChecker.getString(ContextHolder.appContext, "408D3FB96D76565FA783BCCB80D0C134", "url", defaultValue));
                            operateData.setIcon(ShortcutSupportChecker.getString(ContextHolder.appContext, "408D3FB96D76565FA783BCCB80D0C134", "icon_path_one", defaultValue));
                            operateData.setContent(ShortcutSupportChecker.getString(ContextHolder.appContext, "408D3FB96D76565FA783BCCB80D0C134", "ntf_content", defaultValue));
                            operateData.setEndTime(ShortcutSupportChecker.getString(ContextHolder.appContext, "408D3FB96D76565FA783BCCB80D0C134", "ntf_etime", defaultValue));
                            operateData.setStartTime(ShortcutSupportChecker.getString(ContextHolder.appContext, "408D3FB96D76565FA783BCCB80D0C134", "ntf_stime", defaultValue));
                            operateData.setType(ShortcutSupportChecker.getString(ContextHolder.appContext, "408D3FB96D76565FA783BCCB80D0C134", "ntf_type", defaultValue));
                            operateData.setContentComm(ShortcutSupportChecker.getString(ContextHolder.appContext, "408D3FB96D76565FA783BCCB80D0C134", "ntf_cont_comm", defaultValue));
                            operateData.setRefreshTime(ShortcutSupportChecker.getString(ContextHolder.appContext, "408D3FB96D76565FA783BCCB80D0C134", "ntf_refre_time", defaultValue));
                        } else {
                            operateData = null;
                        }

                        // Data is restored even when disabled, so a later 901 can schedule it
                        // without another update.
                        if (!notifyEnabled) {
                            break;
                        }
                        scheduleOperate(getOperatePair());
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            // System events: 302 is an alarm firing and 301 is a forwarded broadcast intent.
            case 131072: {
                switch (message.getCode()) {
                    // The request code comes from the serialized AlarmRequest under "params"; a
                    // missing request gives 0, which matches no branch. All alarm handling is
                    // skipped while disabled.
                    case 302: {
                        if (notifyEnabled) {
                            ResidentAlarmService.AlarmRequest alarmRequest = (ResidentAlarmService.AlarmRequest) message.getData().getSerializable("params");
                            int requestCode = 0;
                            if (alarmRequest != null) {
                                requestCode = alarmRequest.requestCode;
                            }
                            // Request 601 is one refresh step: fetch, update, re-show, persist,
                            // then re-arm through scheduleRefresh even when the fetch is skipped
                            // or fails.
                            if (requestCode == 601) {
                                OperateItem currentOperation = this.currentOperation;
                                if (currentOperation != null) {
                                    // 01 发起网络请求获取最新数据
                                    // 没有最新数据接口 不发请求
                                    if (currentOperation.isValid() && !StringUtils2.isEmpty(currentOperation.mUpdatedUrl)
                                            && currentOperation.mUpdatedInterval > 0) {
                                        // Fetching happens only for a valid item that has an
                                        // update URL and a positive interval; otherwise the loop
                                        // just re-arms.
                                        String url = currentOperation.mUpdatedUrl;
                                        UnetHttpClient httpClient = new UnetHttpClient();
                                        // Connect and socket timeouts are both 20,000 ms.
                                        httpClient.setConnectionTimeout(20000);
                                        httpClient.setSocketTimeout(20000);
                                        // A proxy is used only when the system property host is
                                        // non-empty and the port is positive.
                                        String proxyHost = System.getProperty("http.proxyHost");
                                        int proxyPort = ProxyUtils.getProxyPort();
                                        if (!StringUtils2.isEmpty(proxyHost) && proxyPort > 0) {
                                            httpClient.setProxy(proxyHost, proxyPort);
                                        }
                                        // The suffix begins with "&", so the update URL is
                                        // expected to already contain a query string.
                                        url += "&_ch=operate&ve=12.13.0.1291";
                                        UnetRequestApi request = httpClient.getRequest(url);
                                        request.setMethod("GET");
                                        request.addHeader("NAPI-ETAG", "1");
                                        // Sends the stored ETag, or an empty value before the
                                        // first one. Any non-200 reply, such as a not-modified
                                        // response, leaves result null and the item unchanged.
                                        request.addHeader("If-None-Match", etag != null ? etag : "");
                                        // 添加 User-Agent
                                        request.addHeader("User-Agent", SettingsStore.getInstance().getString("MobileUADefault"));
                                        String result = null;
                                        try {
                                            UnetResponseApi response = httpClient.sendRequest(request);
                                            if (response != null && response.getStatusCode() == 200) {
                                                // A blank or missing Etag keeps the previous one, so
                                                // the conditional header is not lost.
                                                String newEtag = response.getFirstHeader("Etag");
                                                if (!StringUtils2.isBlank(newEtag)) {
                                                    etag = newEtag;
                                                }
                                                result = StringUtils2.trim(IoStreamUtils.toText(response.readResponse()));
                                            }
                                        } catch (Exception e) {
                                            int i = ErrorReporter.level;
                                        } finally {
                                            httpClient.close();
                                        }
                                        // Stamped after every attempt, so scheduleRefresh counts
                                        // the next interval from this attempt and not from the
                                        // last success.
                                        lastFetchTime = System.currentTimeMillis();
                                        // 02 成功解析数据 data 节点，如果有则更新用户配置，刷新通知栏
                                        if (!StringUtils2.isEmpty(result)) {
                                            String updatedContent = null;
                                            try {
                                                JSONObject jobject = new JSONObject(result);
                                                // Expects a body shaped like
                                                // {"data":{"data":"..."}}; the inner string is what
                                                // the item parses in updateData. Any other shape
                                                // leaves updatedContent null.
                                                updatedContent = jobject.getJSONObject("data").getString("data");
                                            } catch (JSONException e) {
                                                int i = ErrorReporter.level;
                                            }
                                            if (!StringUtils2.isEmpty(updatedContent)) {
                                                currentOperation.updateData(updatedContent);
                                                showNotification(currentOperation);
                                                // 刷新成功，更新数据
                                                ContextWrapper contextWrapper = ContextHolder.appContext;
                                                StringBuilder stringBuilder = new StringBuilder();
                                                // Stored as "<id>#<content>" so that prepareOperate
                                                // can reuse the newest content for the same
                                                // campaign. If the content itself contains "#", the
                                                // split there yields more than two parts and the
                                                // stored value is ignored.
                                                ShortcutSupportChecker.putString(contextWrapper, "C3B04F95A17E80D9813EEE0D6456E74A",
                                                        "DF37819F2DC1F44B413DD61124276168", stringBuilder.append(currentOperation.mId).append("#").append(updatedContent).toString());
                                                ShortcutSupportChecker.putLong(ContextHolder.appContext, "C3B04F95A17E80D9813EEE0D6456E74A",
                                                        "75DB69F3ED025215D923FB1E0405BAD6", lastFetchTime, false);
                                            }
                                        }
                                    }
                                    // 03 继续循环
                                    scheduleRefresh(currentOperation.mUpdatedInterval);
                                }
                            } else if (requestCode == 602) {
                                // 继续尝试展示
                                scheduleOperate(getOperatePair());
                            } else if (requestCode == 405) {
                                // only re-show when the last event is more than 10 s old
                                boolean mayScreenOn = false;
                                // Example: an event 12,000 ms ago gives 12,000 > 10,000, so the
                                // notification is re-shown; 8,000 ms ago skips it. A null
                                // currentOperation makes showNotification return at once.
                                if ((System.currentTimeMillis() - lastActiveTime) > 10000) {
                                    mayScreenOn = true;
                                }
                                String.valueOf(mayScreenOn);
                                getClass().toString();
                                if (mayScreenOn) {
                                    showNotification(currentOperation);
                                }
                            }
                        }
                        break;
                    }
                    case 301: {
                        // The forwarded broadcast arrives as a Parcelable under "intent"; a
                        // message without it is ignored.
                        Intent intent = message.getData().getParcelable("intent");
                        if (intent != null) {
                            // When the screen turns on, the refresh loop is re-armed for a
                            // campaign that is already showing; scheduleRefresh subtracts the time
                            // since the last fetch, so no fetch happens early.
                            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                                OperateItem item = currentOperation;
                                // 当前已经展示的 运营活动重新展示
                                if (notifyActive && item != null) {
                                    scheduleRefresh(item.mUpdatedInterval);
                                }
                            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                                // When the screen turns off, only the refresh alarm 601 is
                                // cancelled, so no fetches run; a pending start alarm 602 stays
                                // armed.
                                ServiceScheduler scheduler = ServiceScheduler.getInstance();
                                TouchEventDelegate delegate = DelegateHolder.delegate;
                                scheduler.cancelAlarm((short) 601);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            default: {
                break;
            }
        }

        // Runs after every message. scheduleOperate may already have called it when there is no
        // campaign, so it can run twice in one message.
        finishWork();
    }


    /**
     * Wraps the campaign with the fixed key "ntf_act_swt2"; callers must handle null, which means
     * no campaign data is loaded.
     */
    public final Pair<String, OperateInfo> getOperatePair() {
        if (operateData != null) {
            return new Pair<>("ntf_act_swt2", operateData);
        }
        return null;
    }

    /**
     * Marks the campaign active, builds an OperateTipItem from the info, and applies stored
     * refreshed content. notifyActive is set first and stays true even when the item is invalid
     * and the method returns.
     */
    public final void prepareOperate(Pair<String, OperateInfo> pair) {
        notifyActive = true;
        String type = pair.first;
        OperateInfo info = pair.second;
        OperateTipItem item = new OperateTipItem();
        item.init(info);

        if (item.isValid()) {
            // 本地有最近通知条目数据，优先取本地数据
            String newestData = ShortcutSupportChecker.getString(ContextHolder.appContext, "C3B04F95A17E80D9813EEE0D6456E74A",
                    "DF37819F2DC1F44B413DD61124276168", null);
            // Stored content is applied only when it splits into exactly two parts and the first
            // equals the item id. "42#hello" for item 42 applies "hello"; "7#hello" or "42#a#b"
            // are ignored.
            if (newestData != null && newestData.contains("#")) {
                String[] datas = newestData.split("#");
                if (datas != null && datas.length == 2 && StringUtils2.equals(datas[0], item.mId)) {
                    item.updateData(datas[1]);
                }
            }
        } else {
            item = null;
        }

        if (item == null) {
            return;
        }

        // With an update URL and a positive interval, the first display waits for a refresh alarm,
        // and the notification appears only after a fetch succeeds. Otherwise it is shown once
        // right away.
        currentOperation = item;
        if (!StringUtils2.isEmpty(currentOperation.mUpdatedUrl) && currentOperation.mUpdatedInterval > 0) {
            scheduleRefresh(currentOperation.mUpdatedInterval);
        } else {
            showNotification(currentOperation);
        }

        w_2.E("2201", currentOperation.mId);
    }


    /**
     * Writes to preferences only on an actual change, keeping the stored flag that code 905 reads
     * in step with memory.
     */
    public final void setNotifyEnabled(boolean value) {
        if (notifyEnabled != value) {
            notifyEnabled = value;
            ShortcutSupportChecker.putBoolean(ContextHolder.appContext, "C3B04F95A17E80D9813EEE0D6456E74A",
                    "73E4FF1D1F5C966FB52A6A13F909DA64", value);
        }
    }


    /**
     * Schedules or starts the campaign by comparing the current time with the parsed window.
     * parseTime returns -1 on failure: an unparsable end time drops the campaign, while an
     * unparsable start with a valid end shows it at once.
     */
    public final void scheduleOperate(Pair<String, OperateInfo> pair) {
        if (pair == null || StringUtils2.isBlank(pair.second.getStartTime())
                || StringUtils2.isBlank(pair.second.getEndTime())) {
            finishWork();
        } else {
            long timeStart = parseTime(pair.second.getStartTime());
            long timeEnd = parseTime(pair.second.getEndTime());
            long currentTime = System.currentTimeMillis();
            if (currentTime > timeEnd) {
                return;
            }

            // Before the window opens, alarm request 602 uses method 4 with a window that spans
            // start to end; its firing returns here through the 302 handler.
            if (currentTime < timeStart) {
                ResidentAlarmService.AlarmRequest alarmRequest = new ResidentAlarmService.AlarmRequest();
                alarmRequest.method = 4;
                alarmRequest.type = 1;
                alarmRequest.windowStart = timeStart;
                alarmRequest.windowLength = timeEnd - timeStart;
                alarmRequest.requestCode = 602;
                ServiceScheduler scheduler = ServiceScheduler.getInstance();
                TouchEventDelegate delegate = DelegateHolder.delegate;
                scheduler.scheduleAlarm(alarmRequest, EventsOperationsBackgroundService.class, null);
            } else {
                prepareOperate(pair);
            }
        }
    }


    /**
     * Arms alarm 601 for the next refresh, at least 60 s ahead and only while notifyActive.
     * updatedInterval is in milliseconds, since it is compared with clock differences.
     */
    public final void scheduleRefresh(int updatedInterval) {
        if (!notifyActive) {
            return;
        }
        long interval = (long) updatedInterval;
        long currentTime = System.currentTimeMillis();
        // 获取间隔在 60s 后才显示通知
        long timeDiff = 0;
        // The remaining wait is used only when the last fetch lies within one interval in the
        // past. Example: interval 300,000 with a fetch 100,000 ms ago gives 200,000 ms. A fetch
        // 290,000 ms ago gives 10,000, which is raised to 60,000. lastFetchTime -1 or a future
        // stamp gives 0, which also becomes 60,000.
        if ((lastFetchTime <= currentTime) && ((currentTime - lastFetchTime) <= interval)) {
            timeDiff = lastFetchTime + interval - currentTime;
        }
        if (timeDiff < 60 * 1000) {
            timeDiff = 60 * 1000;
        }
        ResidentAlarmService.AlarmRequest alarmRequest = new ResidentAlarmService.AlarmRequest();
        // Method 5 takes an exact triggerTime, unlike the windowed method 4 used for the start
        // alarm.
        alarmRequest.method = 5;
        alarmRequest.type = 1;
        alarmRequest.triggerTime = currentTime + timeDiff;
        alarmRequest.requestCode = 601;
        ServiceScheduler scheduler = ServiceScheduler.getInstance();
        TouchEventDelegate delegate = DelegateHolder.delegate;
        scheduler.scheduleAlarm(alarmRequest, EventsOperationsBackgroundService.class, null);
    }


    /**
     * Parses "yyyy-MM-dd HH:mm:ss" into epoch millis and returns -1 when parsing fails, which
     * callers read as "before any time".
     */
    public static long parseTime(final String time) {
        try {
            DateFormat formatter = DateFormats.get("yyyy-MM-dd HH:mm:ss");
            Date d = formatter.parse(time);
            return d.getTime();
        } catch (NumberFormatException e) {
            int i = ErrorReporter.level;
        } catch (ParseException e) {
            int i = ErrorReporter.level;
        }
        return -1;
    }


    /**
     * Builds the custom-view notification for a valid item and posts it under id 1003 when the
     * campaign is active. The channel state picks between two layouts, which differ in the layout
     * resource and the settings page type: 8 for channel C and 4 otherwise.
     */
    public final void showNotification(OperateItem item) {

        // 获取相关上下文内容
        Context context = ContextHolder.appContext;
        if (context == null || item == null || !item.isValid()) {
            return;
        }

        Notification notification = null;
        NotificationChannels.Channel channel = NotifyManager.getInstance().getChannel(NotificationChannels.Type.NOTIFICATION_OPERATION);
        if (NotificationChannels.Channel.C.equals(channel)) {

            // The cast requires an OperateTipItem; prepareOperate only ever creates that type.
            OperateTipItem tip = (OperateTipItem) item;

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.operate_tip_notification_setting_layout);
            views.setTextViewText(R.id.tip, tip.mTip);
            views.setTextColor(R.id.tip, NotificationTheme.from(context).getTextColor());
            if (!StringUtils2.isEmpty(tip.mSummary)) {
                views.setViewVisibility(R.id.summary, View.VISIBLE);
                views.setTextViewText(R.id.summary, tip.mSummary);
                views.setTextColor(R.id.summary, NotificationTheme.from(context).getTextColor());
            } else {
                views.setViewVisibility(R.id.summary, View.GONE);
            }
            views.setImageViewBitmap(R.id.image, tip.mImage);

            // The settings PendingIntent request code comes from the clock, so successive builds
            // usually get distinct codes; the extra carries the campaign id to the settings page.
            Intent settingIntent = SettingsIntents.create(8, context);
            settingIntent.putExtra("OperateNotificationOpenId", tip.mId);
            PendingIntent settingPendingIntent = PendingIntents.get(context,
                    (int) (System.currentTimeMillis() % Integer.MAX_VALUE),
                    settingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.setting, settingPendingIntent);

            // The open intent targets the main activity in this package with the INVOKE action and
            // passes the campaign URL, a statistics id and a combined window policy.
            Intent openIntent = new Intent(context, UCMobile.class);
            openIntent.setPackage(context.getPackageName());
            openIntent.setAction("com.MelvaLor.intent.action.INVOKE");

            openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openIntent.putExtra("tp", "UCM_OPENURL");
            openIntent.putExtra("pd", "pd_operate_notification");
            openIntent.putExtra("openurl", tip.mUrl);
            openIntent.putExtra("add_stats", tip.mId);
            String value = Policies.combine("UCM_NO_NEED_BACK", "UCM_NEW_WINDOW", "UCM_CLOSE_BY_BACK");
            openIntent.putExtra("policy", value);

            // The open intent uses the small icon resource id as a fixed request code, so with
            // FLAG_UPDATE_CURRENT each build replaces the extras of the previous pending intent.
            PendingIntent pendingIntent = PendingIntents.get(context,
                    R.drawable.operate_notify_small_icon, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationBuilder builder = new NotificationBuilder(context);
            builder.contentView = views;
            builder.addFlag(2);
            builder.contentIntent = pendingIntent;
            builder.smallIcon = R.drawable.operate_notify_small_icon;
            builder.when = System.currentTimeMillis();
            builder.priority = 5;
            builder.channelId = ChannelInfo.OPERATE.id;
            notification = builder.build();
        } else {
            // Same construction as above but with the plain layout and settings page type 4.
            OperateTipItem tip = (OperateTipItem) item;
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.operate_tip_notification_layout);
            views.setTextViewText(R.id.tip, tip.mTip);
            views.setTextColor(R.id.tip, NotificationTheme.from(context).getTextColor());
            if (!StringUtils2.isEmpty(tip.mSummary)) {
                views.setViewVisibility(R.id.summary, View.VISIBLE);
                views.setTextViewText(R.id.summary, tip.mSummary);
                views.setTextColor(R.id.summary, NotificationTheme.from(context).getTextColor());
            } else {
                views.setViewVisibility(R.id.summary, View.GONE);
            }
            views.setImageViewBitmap(R.id.image, tip.mImage);

            Intent settingIntent = SettingsIntents.create(4, context);
            settingIntent.putExtra("OperateNotificationOpenId", tip.mId);
            PendingIntent settingPendingIntent = PendingIntents.get(context,
                    (int) (System.currentTimeMillis() % Integer.MAX_VALUE),
                    settingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.setting, settingPendingIntent);

            Intent openIntent = new Intent(context, UCMobile.class);
            openIntent.setPackage(context.getPackageName());
            openIntent.setAction("com.MelvaLor.intent.action.INVOKE");

            openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openIntent.putExtra("tp", "UCM_OPENURL");
            openIntent.putExtra("pd", "pd_operate_notification");
            openIntent.putExtra("openurl", tip.mUrl);
            openIntent.putExtra("add_stats", tip.mId);
            String value = Policies.combine("UCM_NO_NEED_BACK", "UCM_NEW_WINDOW", "UCM_CLOSE_BY_BACK");
            openIntent.putExtra("policy", value);

            PendingIntent pendingIntent = PendingIntents.get(context, R.drawable.operate_notify_small_icon, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationBuilder builder = new NotificationBuilder(context);
            builder.contentView = views;
            builder.addFlag(2);
            builder.contentIntent = pendingIntent;
            builder.smallIcon = R.drawable.operate_notify_small_icon;
            builder.when = System.currentTimeMillis();
            builder.priority = 5;
            builder.channelId = ChannelInfo.OPERATE.id;
            notification = builder.build();
        }

        if (notification == null) {
            return;
        }

        // The notification is posted only while the activity is active. scheduleAlarm still
        // runs either way.
        if (notifyActive) {
            NotificationHelper.show(1003, notification, ChannelInfo.OPERATE);
        }
        scheduleAlarm();
    }


}
