package com.uc.ark.sdk.components.card.ui.video;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import ij.ResUtils;

/**
 * The round play button shown over a paused or ended video; it grows in when shown.
 */
public class PlayButtonView extends ImageView {
    private static final long SHOW_DURATION = 200;

    public PlayButtonView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setImageDrawable(ResUtils.getDrawable("player_to_play_btn.svg", null));
    }

    /** Fades and grows the button in from half its size. */
    public void startShowAnimation() {
        AnimationSet show = new AnimationSet(true);
        show.addAnimation(new AlphaAnimation(0f, 1f));
        show.addAnimation(new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        show.setDuration(SHOW_DURATION);
        startAnimation(show);
    }

    public void stopAnimation() {
        clearAnimation();
    }
}
