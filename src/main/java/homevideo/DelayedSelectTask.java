package homevideo;

import com.uc.module.iflow.video.HomeVideoFeedController;

/**
 * Selects the requested channel of the video tab after the pager has taken its new pages; -1
 * (none requested) shows the first page.
 */
public final class DelayedSelectTask implements Runnable {
    private final HomeVideoFeedController controller;
    private final long channelId;

    public DelayedSelectTask(HomeVideoFeedController controller, long channelId) {
        this.controller = controller;
        this.channelId = channelId;
    }

    @Override
    public void run() {
        controller.selectChannel(channelId >= 0 ? channelId : -1, true);
    }
}
