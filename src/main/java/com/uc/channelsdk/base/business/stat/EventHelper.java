/*
 * Sends analytics events to a server. EventHelper wraps one StatAgentImpl: init copies the
 * context, stat switch, app key and server URL into it, and both onEvent overloads forward with
 * the fixed StatDef.CATEGORY. When enabled, the agent posts a background task. The task merges
 * device and app fields with the caller's data, passes the map to any custom stat hook from
 * ChannelGlobalSetting, serializes it to JSON, optionally encrypts it, and sends it once to the
 * collect path under the agent's server URL. Events raised before init see null context, key and
 * URL.
 */
package com.uc.channelsdk.base.business.stat;

import android.content.Context;

import com.uc.channelsdk.base.export.ChannelGlobalSetting;
import com.uc.channelsdk.base.export.Const;
import com.uc.channelsdk.base.export.IChannelStat;
import com.uc.channelsdk.base.export.IEncryptAdapter;
import com.uc.channelsdk.base.net.RemoteInterface;
import com.uc.channelsdk.base.net.ServerRequest;
import com.uc.channelsdk.base.net.ServerResponse;
import com.uc.channelsdk.base.thread.ThreadManager;
import com.uc.channelsdk.base.util.Logger;
import com.uc.channelsdk.base.util.StringUtils;
import com.uc.channelsdk.base.util.SystemObserver;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * <p>事件上报助手类。
 */
public class EventHelper {

    /**
     * The single agent that every event from this helper goes through; init writes its fields
     * directly.
     */
    private StatAgentImpl statAgent;

    public EventHelper() {
        statAgent = new StatAgentImpl();
    }

    /**
     * 初始化参数。
     */
    public void init(Context context,
                     boolean enableStat,
                     String appKey,
                     String serviceUrl) {
        statAgent.enabled = enableStat;
        statAgent.context = context;
        statAgent.appKey = appKey;
        statAgent.serverUrl = serviceUrl;
    }

    /**
     * 上报事件。
     *
     * @param eventId 事件 Id
     * @param data    参数列表
     */
    public void onEvent(String eventId, HashMap<String, String> data) {
        // Every event from this helper uses StatDef.CATEGORY as its category.
        statAgent.onEvent(StatDef.CATEGORY, eventId, data);
    }

    /**
     * <p>接收 key1/value1/key2/value2 格式的可变键值对数组，需要满足成对出现。
     *
     * @param eventId  事件 Id
     * @param keyValue 事件相关属性的键值对列表
     */
    public void onEvent(String eventId, String... keyValue) {
        // The agent does the pair check, so an odd-length array throws IllegalArgumentException on
        // the caller's thread, not in the background task.
        statAgent.onEvent(StatDef.CATEGORY, eventId, keyValue);
    }

    /**
     * Fields are public and are read when each posted task runs, not when onEvent is called.
     */
    public static class StatAgentImpl implements StatAgent {

        public Context context;

        public String appKey;

        public String serverUrl;

        /**
         * 是否启用统计功能。
         */
        public boolean enabled = true;

        public StatAgentImpl() {
        }

        @Override
        public void onEvent(String category, String eventId, HashMap<String, String> data) {
            // The switch is checked on the caller's thread at call time, so turning it off later
            // does not cancel tasks already posted.
            if (!this.enabled) {
                return;
            }

            // The caller returns at once. The data map is used by reference when the task runs, so
            // callers must not change it after the call or the changes are sent.
            ThreadManager.post(3, new Runnable() {
                @Override
                public void run() {
                    // Device and app fields go in first, so entries in data with the same keys
                    // replace them.
                    HashMap<String, String> extraInfo = new HashMap<>();
                    extraInfo.put(StatDef.Keys.APP_KEY, appKey);
                    extraInfo.put(StatDef.Keys.ANDROID_ID, SystemObserver.getAndroidID(context));
                    extraInfo.put(StatDef.Keys.IMEI, SystemObserver.getIMEI(context));
                    extraInfo.put(StatDef.Keys.MAC_ADDRESS, SystemObserver.getMacAddress());
                    extraInfo.put(StatDef.Keys.OS_VERSION, String.valueOf(SystemObserver.getOSVersion()));
                    extraInfo.put(StatDef.Keys.PACKAGE_NAME, SystemObserver.getPackageName(context));
                    extraInfo.put(StatDef.Keys.PACKAGE_VERSION_NAME, SystemObserver.getVersionName(context));
                    extraInfo.put(StatDef.Keys.BRAND, SystemObserver.getPhoneBrand());
                    extraInfo.put(StatDef.Keys.MODEL, SystemObserver.getPhoneModel());
                    extraInfo.put(StatDef.Keys.SDK_TYPE, "android");
                    extraInfo.put(StatDef.Keys.SDK_VERSION, "1.5.98-intl");

                    // HashMap.putAll throws NullPointerException for a null map, so null data
                    // fails inside the task and nothing is sent.
                    extraInfo.putAll(data);

                    final String categoryCopy = category;
                    // ch_category and ch_eventid are written after data, so they override any same
                    // keys the caller passed.
                    extraInfo.put("ch_category", categoryCopy);
                    final String eventIdCopy = eventId;
                    extraInfo.put("ch_eventid", eventIdCopy);
                    // The hook gets this same map before the body is built, so any change it makes
                    // ends up in the request.
                    IChannelStat customStat = ChannelGlobalSetting.getInstance().getCustomStat();
                    if (customStat != null) {
                        customStat.onStatHashMap(extraInfo);
                    }

                    String requestUrl = serverUrl + Const.PATH_SDK_COLLECT;
                    // getParams adds st_name and st_tm to a copy. For onEvent("c_st_ap") the body
                    // therefore holds the event id under both ch_eventid and st_tm.
                    String requestBody = new JSONObject(getParams(extraInfo, categoryCopy, eventIdCopy)).toString();
                    // Logs the plain body before any encryption.
                    Logger.d("EventHelper", "stat request url:" + requestUrl + "\nbody:" + requestBody);

                    HashMap<String, String> headers = new HashMap<>();
                    IEncryptAdapter encryptAdapter = ChannelGlobalSetting.getInstance().getEncryptAdapter();
                    // With no adapter, the plain JSON is sent with no added headers.
                    if (encryptAdapter != null) {
                        encryptAdapter.fillRequestHeader(headers, requestUrl);
                        requestBody = encryptAdapter.encrypt(requestBody);
                        // A null or empty encrypt result drops the event after logging an error.
                        if (StringUtils.isEmpty(requestBody)) {
                            Logger.e("ChannelSDK", "stat request encrypt error");
                            return;
                        }
                    }

                    ServerRequest request = new ServerRequest(requestUrl, 1);
                    request.setHeader(headers);
                    request.setRequestBody(requestBody);
                    // One attempt only; a failed or missing response is only logged.
                    request.setRetryTimes(0);
                    ServerResponse response = RemoteInterface.sendRequest(request);
                    if (response != null) {
                        Logger.d("EventHelper", "stat response code:" + response.getStatusCode());
                    } else {
                        Logger.d("EventHelper", "Can't get response from server");
                    }
                }
            });
        }

        /**
         * Works on a copy, so the map given to the custom hook does not get these two keys.
         */
        private HashMap<String, String> getParams(HashMap<String, String> extraInfo, String category, String eventId) {
            HashMap<String, String> param = new HashMap<>();
            param.putAll(extraInfo);
            param.put(StatDef.KEY_CATEGORY, category);
            param.put(StatDef.KEYI_EVENT_ID, eventId);
            return param;
        }

        @Override
        public void onEvent(String category, String eventId, String... keyValue) {
            if (!this.enabled) {
                return;
            }
            // A null array passes this check and sends the event with only the fixed fields.
            if (keyValue != null && keyValue.length % 2 != 0) {
                throw new IllegalArgumentException("keyValues should be key/value pair.");
            }
            HashMap<String, String> params = new HashMap<String, String>();
            if (keyValue != null) {
                // Example: ("a","1","b","2") has length 4, giving two passes that put a=1 and b=2.
                // A repeated key keeps its later value.
                for (int i = 0; i < keyValue.length / 2; i++) {
                    params.put(keyValue[i * 2], keyValue[i * 2 + 1]);
                }
            }
            onEvent(category, eventId, params);
        }
    }
}
