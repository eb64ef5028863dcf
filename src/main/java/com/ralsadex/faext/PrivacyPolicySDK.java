/*
 * A single shared entry point for consent and policy screens. It starts InformedConsentActivity,
 * passes policy and terms requests on to NavigateHelp, and shows PrivacyPolicyDialog when the
 * activity is still alive. checkWhiteList fetches a config string on a background thread. It then
 * posts the result to the context's main looper, so the listener is called on the UI thread.
 */
package com.ralsadex.faext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.ralsadex.faext.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicySDK {

    // Used when the fetched config has no "whiteList" entry
    private static final String defaultWhiteList = "208,262,222,204,206,270,234,235,238,272,202,214,268,232,240,244,280,216,230,248,247,246,278,260,231,293,284,226";

    private static final String TAG = "dan";
    private static PrivacyPolicySDK instance;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static PrivacyPolicySDK getInstance() {
        if (instance == null) {
            instance = new PrivacyPolicySDK();
        }
        return instance;
    }

    private PrivacyPolicySDK() {
    }

    public void openConsentPage(Context context) {
        Intent intent = new Intent(context, InformedConsentActivity.class);
        context.startActivity(intent);
    }
    public void openConsentPageWithColor(Context context, int color) {
        Intent intent = new Intent(context, InformedConsentActivity.class);
        // The color is passed as the "color" extra of the intent.
        intent.putExtra("color", color);
        context.startActivity(intent);
    }
    public void openPrivacyPolicy(Context context) {
        NavigateHelp.openPrivacyPolicy(context);
    }

    public void openPrivacyPolicyWithColor(Context context, int color) {
        NavigateHelp.openPrivacyPolicyWithColor(context, color);
    }

    public void openTermsAndConditions(Context context) {
        NavigateHelp.openTerms(context);
    }

    public void openTermsAndConditionsWithColor(Context context, int color) {
        NavigateHelp.openTermsWithColor(context, color);
    }

    /**
     * A null or empty key answers true at once, on the caller's thread, with no fetch. The
     * listener must not be null.
     */
    public void checkWhiteList(Context context, String key, OnFetchListener listener) {
        if (TextUtils.isEmpty(key)) {
            listener.onFetched(true);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The fetch runs off the main thread. A null result is treated the same as having
                // no list.
                String mccmnc = NetworkUtils.fetchConfig(context);
                Handler uiHandler = new Handler(context.getMainLooper());
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // whiteList stays empty if the config is null, is not valid JSON, or has
                        // no "whiteList" field. In that last case getString throws JSONException.
                        String whiteList = "";
                        if (mccmnc != null) {
                            try {
                                JSONObject json = new JSONObject(mccmnc);
                                whiteList = json.getString("whiteList");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Matching is a substring test on the whole comma-separated string. For
                        // example, key "262" with no fetched list checks defaultWhiteList and
                        // returns true.
                        if (TextUtils.isEmpty(whiteList)) {
                            listener.onFetched(defaultWhiteList.contains(key));
                        } else {
                            listener.onFetched(whiteList.contains(key));
                        }

                    }
                };
                uiHandler.post(task);
            }
        }).start();
    }

    public void showPrivacyDialog(Activity activity, PrivacyPolicyDialog.OnPrivacyDialogClickListener listener) {
        // If the activity is null or finishing, no dialog is shown and the listener is never
        // called.
        if (activity  == null || activity.isFinishing()) {
            return;
        }
        PrivacyPolicyDialog privacyDialog = new PrivacyPolicyDialog(activity, listener);
        privacyDialog.show();
    }
}
