package controller;

import com.uc.module.iflow.NewsIFlowController;

/**
 * The controller's work after the browser's start: the install and dynamic config and the sync,
 * once.
 */
public class StartupTask implements Runnable {
    private final NewsIFlowController controller;

    public StartupTask(NewsIFlowController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.startupTasks();
    }
}
