/*
 * Portrait immersive video card that keeps the base layout and player unchanged; it only turns the
 * controller's info and action areas back on and reports its own card type.
 */
package com.uc.ark.extend.media.immersed;

import android.content.Context;

import com.uc.ark.sdk.core.ICardView;

import gj.UiEventHandler;

public class ImmersedVerticalVideoCard extends BaseImmersedFullScreenVideoCard {
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler handler, int cardType) {
            return new ImmersedVerticalVideoCard(context, handler);
        }
    };

    public ImmersedVerticalVideoCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        // Unlike the landscape card, this card relies on the controller to show the title, author
        // and actions.
        videoController.setShowInfo(true);
        videoController.setShowActions(true);
    }

    @Override
    public final int getCardType() {
        return 602652233;
    }
}
