/*
 * Decides how the app starts: when GprdUtil.isUndecided() is true it shows the privacy dialog and
 * saves the choice as accepted or rejected, starting the analytics, Firebase and push SDKs only on
 * agreement; otherwise it goes on at once. Every path ends in openBrowser, which records the app's
 * version code under first_install and replaces this screen with BrowserActivity.
 */
package com.zalvilor.android.browser.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.BrowserActivity;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.analytics.stat.OALogger;
import com.zalvilor.android.browser.util.AppUtil;
import com.zalvilor.android.browser.util.GprdUtil;
import com.zalvilor.android.browser.util.SharedPreferencesUtils;
import com.ralsadex.faext.PrivacyPolicyDialog;
import com.ralsadex.faext.PrivacyPolicySDK;
import com.ralsadex.mibc.library.TclPusher;

public class SplashActivity extends BaseActivity {

    /**
     * Preference key whose stored value, read with a default of 0, tells onResume whether
     * openBrowser has already run.
     */
    private String firstInstallKey = "first_install";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // While the dialog is up nothing else moves on; the browser opens only from one of the two
        // callbacks.
        if (GprdUtil.isUndecided()) {
            PrivacyPolicySDK
                    .getInstance()
                    .showPrivacyDialog(SplashActivity.this, new PrivacyPolicyDialog.OnPrivacyDialogClickListener() {
                        @Override
                        public void onAgree() {
                            // The choice is saved first, so it is recorded before any SDK starts
                            // or this activity finishes.
                            SharedPreferencesUtils.saveInt(GprdUtil.confirmedKey, GprdUtil.stateAccepted);
                            // Consent given: start analytics, Firebase and push SDKs
                            OALogger.init(Browser.getInstance());
                            FirebaseApp.initializeApp(Browser.getInstance());
                            TclPusher.init(getApplicationContext());
                            openBrowser();
                        }

                        @Override
                        public void onRefuse() {
                            SharedPreferencesUtils.saveInt(GprdUtil.confirmedKey, GprdUtil.stateRejected);
                            openBrowser();
                        }
                    });
        } else {
            openBrowser();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A nonzero first_install value means openBrowser ran on an earlier launch, so the splash
        // is skipped; on a first install the default 0 keeps the splash up while the dialog waits.
        if (SharedPreferencesUtils.getInt2(firstInstallKey, 0) != 0) {
            startActivity(new Intent(SplashActivity.this, BrowserActivity.class));
            finish();
        }
    }

    private void openBrowser() {
        // Storing a nonzero version code here is what lets later onResume calls skip straight to
        // BrowserActivity.
        SharedPreferencesUtils.saveInt(firstInstallKey, AppUtil.getVersionCode(SplashActivity.this));
        startActivity(new Intent(SplashActivity.this, BrowserActivity.class));
        // finish removes the splash from the back stack, so Back from the browser does not return
        // here.
        finish();
    }
}
