package com.ralsadex.faext;

import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The privacy policy, from the same HTML fragments as the consent dialog.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    private static final int[] POLICY = {
            R.string.privacy_policy_0_1, R.string.privacy_policy_0_2, R.string.privacy_policy_0_3,
            R.string.privacy_policy_1_1, R.string.privacy_policy_2_1, R.string.privacy_policy_3_1,
            R.string.privacy_policy_4_1, R.string.privacy_policy_4_2, R.string.privacy_policy_5_1,
            R.string.privacy_policy_6_1, R.string.privacy_policy_7_1, R.string.privacy_policy_8_1,
            R.string.privacy_policy_9_1, R.string.privacy_policy_10_1, R.string.privacy_policy_10_2,
            R.string.privacy_policy_10_3, R.string.privacy_policy_10_4, R.string.privacy_policy_10_5,
            R.string.privacy_policy_11_1, R.string.privacy_policy_12_1, R.string.privacy_policy_13_1,
            R.string.privacy_policy_13_2, R.string.privacy_policy_13_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disgnosticlib_activity_privacy_policy);
        setupTitleBar(getString(R.string.privacy_policy));
        Resources res = getResources();
        StringBuilder html = new StringBuilder();
        for (int id : POLICY) {
            html.append(res.getString(id));
        }
        ((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }
}
