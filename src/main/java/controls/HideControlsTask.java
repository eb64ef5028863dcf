package controls;

import com.uc.ark.extend.media.immersed.ImmersedLandscapeVideoCard;

/**
 * Slides a landscape card's controls away when they were left alone for a while.
 */
public class HideControlsTask implements Runnable {
    private final ImmersedLandscapeVideoCard card;

    public HideControlsTask(ImmersedLandscapeVideoCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        card.hideControls(true);
    }
}
