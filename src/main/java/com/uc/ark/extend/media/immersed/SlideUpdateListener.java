package com.uc.ark.extend.media.immersed;

import android.animation.ValueAnimator;

/**
 * Moves a landscape card's info (the controller's bottom layout, anchor name, avatar and title)
 * up and down together as its controls slide.
 */
public class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ImmersedLandscapeVideoCard card;

    public SlideUpdateListener(ImmersedLandscapeVideoCard card) {
        this.card = card;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float y = (Float) animation.getAnimatedValue();
        card.videoController.bottomLayout.setTranslationY(y);
        card.anchorNameView.setTranslationY(y);
        ImmersedLandscapeVideoCard.getAvatarView(card).setTranslationY(y);
        card.titleView.setTranslationY(y);
    }
}
