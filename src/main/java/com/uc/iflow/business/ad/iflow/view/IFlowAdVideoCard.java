/*
 * Ad card whose inner view is a VideoAdCardView. The base card does the binding work. This
 * subclass ties video playback to the card's visibility, starting the player when the card becomes
 * visible and stopping it when the card turns invisible.
 */
package com.uc.iflow.business.ad.iflow.view;

import android.content.Context;
import android.view.View;

import com.uc.ark.sdk.core.ICardView;

import gj.UiEventHandler;

import p60.VideoAdCardView;

public class IFlowAdVideoCard extends InfoFLowAdCommonCard {
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int i) {
            return new IFlowAdVideoCard(context, uiEventHandler);
        }
    };

    @Override
    public final int getCardType() {
        return 52;
    }

    public IFlowAdVideoCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final AbstractAdCardView createCardView() {
        VideoAdCardView videoAdCardView = new VideoAdCardView(getContext(), null);
        // The ratio is set on the inner view before the base card ever binds it.
        videoAdCardView.aspectRatio = 0.75f;
        return videoAdCardView;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // The cast is sound because createCardView here only ever returns a VideoAdCardView; a
        // null card view means onCreate has not run yet.
        AbstractAdCardView abstractAdCardView = this.cardView;
        if (abstractAdCardView != null) {
            // 0 is View.VISIBLE and starts playback, and 4 is View.INVISIBLE and stops it; any
            // other value, such as View.GONE, leaves the player as it is.
            if (visibility == 0) {
                ((VideoAdCardView) abstractAdCardView).player.play();
            } else if (visibility == 4) {
                ((VideoAdCardView) abstractAdCardView).player.stop();
            }
        }
    }
}
