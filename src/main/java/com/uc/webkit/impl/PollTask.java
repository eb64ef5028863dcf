package com.uc.webkit.impl;

import android.os.Handler;

/**
 * Runs on the main thread when a poll is due and hands the manager's pass over the messages to the push
 * worker thread.
 */
class PollTask implements Runnable {
    private final CDToServiceWorkerPushManager manager;

    PollTask(CDToServiceWorkerPushManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Handler worker = CDToServiceWorkerPushManager.getWorkerHandler();
        if (worker != null) {
            worker.post(manager);
        }
    }
}
