package homevideo;

import com.uc.module.iflow.video.HomeVideoFeedController;

/**
 * Runs shortly after the video tab is built: when no channels came in by then, it shows the
 * cached channels, or the feed's default ones.
 */
public final class StartupTask implements Runnable {
    private final HomeVideoFeedController controller;

    public StartupTask(HomeVideoFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        HomeVideoFeedController.reloadChannels(controller);
    }
}
