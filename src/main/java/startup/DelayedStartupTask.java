package startup;

import stats.StatReporter;

/**
 * Work left for a few seconds after start: the statistics recorded during start-up are sent, and
 * start-up counts as finished.
 */
public class DelayedStartupTask implements Runnable {
    @Override
    public void run() {
        StatReporter.flush(1);
        StartupStage.current = 2;
    }
}
