/*
 * Schedules UpgradeController.checkActions on its own single-thread executor, 10 seconds after
 * start and then every periodSeconds, which defaults to one day. The tick calls stop, and stop
 * shuts the executor down, so each instance runs at most one check. Because the executor is never
 * recreated, start after stop is rejected by the shut-down executor.
 */
package com.zalvilor.android.browser.upgrade;

import com.zalvilor.android.browser.util.log.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimeAxis {

    private static final int INITIAL_DELAY_SECONDS = 10;
    private static final int ONE_DAY_SECONDS = 24 * 60 * 60;

    private int periodSeconds;
    private AtomicBoolean running = new AtomicBoolean(false);
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private UpgradeController controller;
    private Runnable tickTask = new Runnable() {


        @Override
        public void run() {
            Logger.debug("upgrade"," TimeAxis toggle ");
            // Runs on the executor thread, not on the caller's thread.
            controller.checkActions();
            stop();
        }
    };

    TimeAxis(UpgradeController controller) {
        this(ONE_DAY_SECONDS, controller);
    }

    TimeAxis(int seconds, UpgradeController controller) {
        this.periodSeconds = seconds;
        this.controller = controller;
    }

    public void start() {
        if (!running.get()) {
            // Only the first start schedules a task; running is set after scheduling.
            executor.scheduleAtFixedRate(tickTask, INITIAL_DELAY_SECONDS, periodSeconds, TimeUnit.SECONDS);
            running.set(true);
        }
    }

    public void stop() {
        Logger.debug("upgrade"," Task thread shutdown .");
        // shutdown cancels later periodic runs but lets a tick that is already running finish.
        executor.shutdown();
        running.set(false);
    }
}
