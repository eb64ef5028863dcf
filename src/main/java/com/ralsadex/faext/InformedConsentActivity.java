package com.ralsadex.faext;

import android.os.Bundle;
import android.widget.TextView;

import com.ralsadex.faext.utils.AppUtils;

/**
 * Tells what the app does with the user's data; opening it is logged as consent_page_open.
 */
public class InformedConsentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disgnosticlib_activity_second);
        setupTitleBar(getString(R.string.privacy_policy));
        ((TextView) findViewById(R.id.informed_consent_title)).setText(AppUtils.getAppName(this));
        ((TextView) findViewById(R.id.informed_consent_description)).setText(R.string.informed_content_new);
        FAStats.logEvent2(StatEvent.consentPageOpen, null);
    }
}
