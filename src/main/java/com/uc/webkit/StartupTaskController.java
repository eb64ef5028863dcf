package com.uc.webkit;

import android.content.Context;

import org.chromium.base.StartupStats;
import org.chromium.base.StartupTrace;

/**
 * Start-up steps of the core engine around WebViewEntry.initializeCoreEngine.
 */
public final class StartupTaskController {
    private StartupTaskController() {
    }

    public static void init(Context context) {
        StartupTrace.traceEvent("StartupTaskController.init");
    }

    /** The engine is up: marks it initialized, so later initializeCoreEngine calls return at once. */
    public static void onCoreEngineInitialized() {
        WebViewEntry.markInitialized();
        StartupStats.recordTime(156);
    }
}
