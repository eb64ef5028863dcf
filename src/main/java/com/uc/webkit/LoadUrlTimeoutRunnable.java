package com.uc.webkit;

import org.chromium.base.SDKLogger;

/**
 * Runs 13 s after the first page load in multi process mode: if the sandboxed renderer is still not ready,
 * speedup is blocked and the engine falls back to a non-isolated renderer, remembered for later runs.
 */
class LoadUrlTimeoutRunnable implements Runnable {
    @Override
    public void run() {
        if (WebViewEntry.isSandboxReady()) {
            return;
        }
        SDKLogger.getInstance().crucialLog("WebViewEntry", "sandbox not ready in time");
        WebViewEntry.blockSpeedup();
        WebViewEntry.fallbackToNonIsolate(true);
    }
}
