/*
 * Fetches a token, stores it together with the version name and channel id, and then notifies its
 * listener. NetworkServices runs it like any other handler. prepare rebuilds the parameters from
 * device values only, and canUpdate only checks the network. isSuccess sends the request itself
 * and keeps the body for onSuccess. When a fetch fails, this same instance is retried through
 * NetworkServices.requestToken.
 */
package com.zalvilor.android.browser.network;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.util.ChannelUtil;
import com.zalvilor.android.browser.util.ConfigUtils;
import com.zalvilor.android.browser.util.Constants;
import com.zalvilor.android.browser.util.DeviceInfoUtils;
import com.zalvilor.android.browser.util.NetworkUtils;
import com.zalvilor.android.browser.util.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TokenHandler extends UpdateHandler {

    public static final int MAX_RETRY_COUNT = 3;

    private OnTokenGetListener listener;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs this
     * object, so that thread must have one; delayed retries are posted there.
     */
    private Handler handler = new Handler();
    /**
     * Counts failures; only a parsed, non-empty token resets it to zero.
     */
    private int retryCount;
    private String responseBody;

    public interface OnTokenGetListener {
        public void onTokenGet();
    }

    public TokenHandler(Context context) {
        super(context);
    }

    @Override
    public boolean requiresToken() {
        // Fetching the token itself must not wait for a token
        return false;
    }

    public void setListener(OnTokenGetListener listener) {
        this.listener = listener;
    }

    @Override
    public void prepare() {
        super.prepare();
        //prepare api params
        getParams().clear();
        // The list is cleared first so a retried instance does not send duplicate pairs. No tk is
        // added, because the overridden canUpdate skips the base token refresh.
        addDeviceParams();
    }

    @Override
    public boolean canUpdate() {
        return NetworkUtils.isNetworkAvailable();
    }

    @Override
    public void onCheckFailed() {
        Logger.debug("upgrade", "Check update fail for get token .");
    }

    @Override
    public void onFailure() {
        Logger.debug("upgrade", "Do update fail for get token and repeat .");
        // The count is checked before it is incremented, so failures at counts 0, 1 and 2 each
        // post a retry 3000 ms later and the fourth failure stops, which allows four requests per
        // instance. requestToken still drops a retry if shouldRequestConfig() has become true.
        if (retryCount < MAX_RETRY_COUNT) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NetworkServices.getInstance().requestToken(TokenHandler.this);
                }
            }, 3000);
        } else {
            Logger.debug("upgrade", "Three requests are failure for get token .");
        }
        retryCount++;
    }

    @Override
    public void onSuccess() {
        String tokenStr = "";

        // A null or empty body returns without saving anything and without retrying.
        if (!TextUtils.isEmpty(responseBody)) {

            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // Json数据中data为整个json的基本节点
                JSONObject toincJson = jsonObject.getJSONObject("data");
                // optString gives an empty string when tk is absent, which leads to onFailure
                // below. A missing data object throws instead, and that exception is only printed,
                // with no retry.
                String token = toincJson.optString("tk");
                if (!TextUtils.isEmpty(token)) {
                    retryCount = 0;
                    Logger.debug("upgrade", "init token to SharedPreferences .");
                    tokenStr = token;
                    ConfigUtils.saveToken(tokenStr);
                    ConfigUtils.saveVersionName(context);
                    ChannelUtil.saveChannelId();

                    if (listener != null) {
                        listener.onTokenGet();
                    }
                } else {
                    onFailure();
                }
                Logger.debug("upgrade", "get Token from server .");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isSuccess() {
        boolean success = false;
        try {
            // The request is sent here, since doUpdate is left as the base no-op. A body that
            // contains ERROR counts as a failure. An IOException or SecurityException leaves
            // success false and keeps the previous responseBody, because the assignment never
            // happens.
            responseBody = Network.request(context, Constants.GET_TOKEN_URL, getParams());
            Logger.debug("upgrade", " Token Server response received .");
            if (responseBody != null && !responseBody.contains("ERROR")) {
                success = true;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Builds an encoded query from device values, the stored token and fixed p and s values,
     * without using any instance's params. A null stored token is written as an empty tk value.
     */
    public static String buildQuery() {
        List<NameValuePair> arrayList = new ArrayList<NameValuePair>();
        arrayList.add(new NameValuePair("v", DeviceInfoUtils.getAppVersionName(Browser.getContext())));
        arrayList.add(new NameValuePair("dit", ChannelUtil.getChannelId()));
        arrayList.add(new NameValuePair("u", "0"));
        arrayList.add(new NameValuePair("pn", DeviceInfoUtils.getAppPackageName(Browser.getContext())));
        arrayList.add(new NameValuePair("tk", ConfigUtils.getToken()));
        arrayList.add(new NameValuePair("l", DeviceInfoUtils.getLocaleString()));
        arrayList.add(new NameValuePair("p", "1"));
        arrayList.add(new NameValuePair("s", "2147483647"));
        return URLEncodedUtils.formatEncoded(arrayList, "utf-8");
    }

}
