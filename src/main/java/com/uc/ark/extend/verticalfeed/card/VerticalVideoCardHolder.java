package com.uc.ark.extend.verticalfeed.card;

/**
 * Ties a vertical player view to the controller that holds it.
 */
public class VerticalVideoCardHolder implements VerticalVideoPlayerView.CardHolder {
    public final VerticalVideoController card;

    public VerticalVideoCardHolder(VerticalVideoController card) {
        this.card = card;
    }
}
