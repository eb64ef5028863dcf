package bgtasks;

import com.uc.browser.multiprocess.bgwork.collapsed.ZombieUserStatsBgService;

import zombie.ZombieStatsState;

/**
 * Ends a send of the zombie statistic that got no answer within a minute, so the next one may
 * run.
 */
public final class ZombieStatsTimeoutTask implements Runnable {
    private final ZombieUserStatsBgService service;

    public ZombieStatsTimeoutTask(ZombieUserStatsBgService service) {
        this.service = service;
    }

    @Override
    public void run() {
        synchronized (service) {
            service.reporting = false;
        }
        ZombieStatsState.releaseWakeLock();
    }
}
