package com.zalvilor.android.browser;

import android.app.Application;
import android.content.Context;

import com.zalvilor.android.browser.activity.manager.ActivityLifecycleLogger;
import com.zalvilor.android.browser.activity.manager.CuteLifecycleDelegate;
import com.zalvilor.android.browser.service.InitializeService;
import com.zalvilor.android.browser.util.log.CrashHandler;

/**
 * Application object of the browser. Where the host process runs another Application class, the
 * first call to getInstance() attaches a Browser to the running application, so the browser's
 * code always has one process-wide Context. The crash handler is installed only when the browser
 * is the process's own application: in a host process crashes belong to the host.
 */
public class Browser extends Application {

    private static Browser instance;

    /** The WebView's user agent, for the browser's own requests; set once Preloader has run. */
    public String userAgent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(this);
        startUp(this);
    }

    public static synchronized Browser getInstance() {
        if (instance == null) {
            Application app = currentApplication();
            if (app != null) {
                Browser browser = new Browser();
                browser.attachBaseContext(app);
                instance = browser;
                startUp(app);
            }
        }
        return instance;
    }

    public static Context getContext() {
        Browser browser = getInstance();
        return browser != null ? browser.getApplicationContext() : null;
    }

    /** Follows the activities for the lifecycle log, then runs the deferred initialisation. */
    private static void startUp(Application app) {
        CuteLifecycleDelegate delegate = new CuteLifecycleDelegate();
        ActivityLifecycleLogger logger = new ActivityLifecycleLogger(delegate);
        delegate.setLifecycleLogger(logger);
        app.registerActivityLifecycleCallbacks(logger);
        InitializeService.start(app);
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
