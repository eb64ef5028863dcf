/*
 * Video card that reuses the immersed playable card but shows its video at a 4:3 ratio. It fits
 * the preview image to the centre, makes the bottom bar's immersed view visible and attaches a
 * PlayController as the play control view. initView creates the controller, so it must run before
 * onBind or onResetVideo, which both use it. The controller is bound to the entity after the base
 * bind and reset after the base reset.
 */
package com.uc.ark.extend.card.immersed;

import android.content.Context;
import android.view.View;

import videocontrol.PlayController;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.ui.video.VideoImmersedPlayableNewStyleCard;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.UiEventHandler;

import tint.TintContext;

public class VideoImmersedVerticalCard extends VideoImmersedPlayableNewStyleCard {
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {

        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int type) {
            return new VideoImmersedVerticalCard(context, uiEventHandler);
        }
    };
    private PlayController playController;

    public VideoImmersedVerticalCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final int getCardType() {
        return 1895314621;
    }

    @Override
    public final void initView(Context context){
        super.initView(context);
        mVideoWidget.setRatio(1.3333334f);

        // When the card is given a TintContext wrapper, PlayController is built from its base
        // context instead.
        if (context instanceof TintContext) {
            context = ((TintContext)context).getBaseContext();
        }
        playController = new PlayController(context);
        mVideoWidget.setPlayControllView(playController);

        mVideoWidget.setPreviewImageFitCenter();
        mBottomWidget.immersedView.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        playController.bind(mContentEntity);
    }

    @Override
    public final void onResetVideo(){
        super.onResetVideo();
        playController.reset();
    }
}
