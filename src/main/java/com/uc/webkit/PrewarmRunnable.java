package com.uc.webkit;

import android.content.Context;

/**
 * Started off the main thread when multi process is on: reads the process policy a past run saved.
 * Policy 1 (a past run had to fall back) starts this run non-isolated right away.
 */
class PrewarmRunnable implements Runnable {
    private final Context context;

    PrewarmRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        int policy = context.getSharedPreferences("UC_PROCESS_POLICY", Context.MODE_PRIVATE)
                .getInt("process_policy", -1);
        if (policy == 1) {
            WebViewEntry.fallbackToNonIsolate(false);
        }
    }
}
