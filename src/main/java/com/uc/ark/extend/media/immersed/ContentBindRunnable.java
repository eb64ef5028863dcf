package com.uc.ark.extend.media.immersed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Runs once the bound card is laid out: puts the card's play button over the middle of its video,
 * whose height is known only then.
 */
public class ContentBindRunnable implements Runnable {
    private final BaseImmersedFullScreenVideoCard card;

    public ContentBindRunnable(BaseImmersedFullScreenVideoCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = card.playButton.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            int size = params.height > 0 ? params.height : card.playButton.getHeight();
            ((RelativeLayout.LayoutParams) params).topMargin = Math.max(0, (card.container.getHeight() - size) / 2);
            card.playButton.setLayoutParams(params);
        }
    }
}
