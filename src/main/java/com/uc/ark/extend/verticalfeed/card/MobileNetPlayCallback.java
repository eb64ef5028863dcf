package com.uc.ark.extend.verticalfeed.card;

import fd0.MediaPlayerWrapper;
import gg.MobileNetTipHandler;

/**
 * The answer to the mobile data question of a player view: play allows mobile data and plays the
 * view's video; cancel leaves the cover showing.
 */
public class MobileNetPlayCallback implements MobileNetTipHandler.Callback {
    private final VerticalVideoPlayerView playerView;

    public MobileNetPlayCallback(VerticalVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onPlay() {
        MediaPlayerWrapper.allowMobileNet();
        if (playerView.cardHolder instanceof VerticalVideoCardHolder) {
            ((VerticalVideoCardHolder) playerView.cardHolder).card.startPlay();
        }
    }

    @Override
    public void onCancel() {
    }
}
