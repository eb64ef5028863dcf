/*
 * Runs start-up work on the IntentService worker thread when started with the INIT action. The
 * cookie sync manager is created first. The push client, Firebase and the analytics logger are set
 * up only after the consent check in GprdUtil passes. The preloader, the config upgrade and the
 * network helper are set up in every case.
 */
package com.zalvilor.android.browser.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import android.webkit.CookieSyncManager;

import com.google.firebase.FirebaseApp;
import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.Preloader;
import com.zalvilor.android.browser.analytics.stat.OALogger;
import com.zalvilor.android.browser.upgrade.UpgradeController;
import com.zalvilor.android.browser.util.GprdUtil;
import com.ralsadex.base.NetworkHelper;
import com.ralsadex.mibc.library.TclPusher;

public class InitializeService extends IntentService {

    private static final String ACTION_INIT = "com.zalvilor.android.browser.service.action.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    /**
     * Any exception thrown by startService is printed and dropped, so callers never see a failure.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent or an intent with any other action does nothing.
        if (intent != null && ACTION_INIT.equals(intent.getAction())) {
            CookieSyncManager.createInstance(getApplicationContext());
            if (GprdUtil.isAccepted()) {
                TclPusher.init(getApplicationContext());
                FirebaseApp.initializeApp(Browser.getInstance());
                OALogger.init(Browser.getInstance());
            }
            Preloader.initialize(getApplicationContext());
            UpgradeController.getInstance().addConfigUpgrade().start();
            NetworkHelper.getInstance().init(getApplicationContext());
        }
    }

}
