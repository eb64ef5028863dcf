package com.zalvilor.android.browser.upgrade;

/**
 * A job the UpgradeController runs when it is due: start binds it, execute sends its request,
 * stop stamps the run.
 */
public interface UpgradeAction {

    void start();

    void execute();

    void cancel();

    /** True while no request of this action is in flight. */
    boolean isFinished();

    boolean isDue();

    /** When the action is next due, in epoch milliseconds. */
    long getTriggerTime();

    void stop();
}
