package com.zalvilor.android.browser;

import android.app.Application;
import android.content.Context;

/**
 * Application object of the browser. Where the host process runs another Application class, the
 * first call to getInstance() attaches a Browser to the running application, so the browser's
 * code always has one process-wide Context.
 */
public class Browser extends Application {

    private static Browser instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized Browser getInstance() {
        if (instance == null) {
            Context app = currentApplication();
            if (app != null) {
                Browser browser = new Browser();
                browser.attachBaseContext(app);
                instance = browser;
            }
        }
        return instance;
    }

    public static Context getContext() {
        Browser browser = getInstance();
        return browser != null ? browser.getApplicationContext() : null;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
