package bgtasks;

import com.uc.browser.multiprocess.bgwork.collapsed.ZombieUserStatsBgService;

import dispatch.EventDispatcher;
import prefs.SharedPrefs;
import stats.StatReporter;
import zombie.ZombieStatsState;

/**
 * Told when the zombie statistic is handed on: a sent one is remembered as the day's (its time
 * kept in preferences), the timeout is dropped and the send is over.
 */
public final class ZombieStatsCallback implements StatReporter.Callback {
    private final ZombieUserStatsBgService service;
    private final ZombieStatsTimeoutTask timeoutTask;

    public ZombieStatsCallback(ZombieUserStatsBgService service, ZombieStatsTimeoutTask timeoutTask) {
        this.service = service;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void onSent(boolean sent) {
        EventDispatcher.removeCallbacks(timeoutTask);
        if (sent) {
            long now = System.currentTimeMillis();
            service.lastStatsTime = now;
            SharedPrefs.putLong(service.context, "C3B04F95A17E80D9813EEE0D6456E74A", "e82acb50ab716dd26660c0cdf470190e", now, false);
        }
        timeoutTask.run();
    }
}
