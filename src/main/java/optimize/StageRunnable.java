package optimize;

import android.app.Application;

/**
 * Runs stage 2 of the optimisations once start-up has left the event queue.
 */
public class StageRunnable implements Runnable {
    private final OptimizeManager manager;
    private final Application application;

    public StageRunnable(OptimizeManager manager, Application application) {
        this.manager = manager;
        this.application = application;
    }

    @Override
    public void run() {
        manager.runStage(2);
    }
}
