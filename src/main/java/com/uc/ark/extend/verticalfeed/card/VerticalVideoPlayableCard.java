/*
 * Full-screen vertical feed card that plays a video in one player view filling the card. The
 * player is created muted and looping in onCreate, bound to the entity in onBind, started in
 * onShow and released in onUnbind. onHide does nothing, so only unbinding tears the player down.
 */
package com.uc.ark.extend.verticalfeed.card;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.UiEventHandler;

import config.Constants;

public class VerticalVideoPlayableCard  extends BaseVerticalFeedCard {

    private VideoPlayView videoView;

    private VideoPlayView.Listener playerListener = new VideoPlayView.SimpleListener() {
        @Override
        public final boolean onBackPressed() {
            mUiEventHandler.handleEvent(328, null, null);
            return true;
        }
    };

    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory(){
        @Override public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            return new VerticalVideoPlayableCard(context, uiEventHandler);
        }
    };

    public VerticalVideoPlayableCard(@NonNull Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final int getCardType() {
        return -482429231;
    }

    @Override
    public final void onCreate(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        videoView = new VideoPlayView(context, mUiEventHandler, null);
        // Muting and looping are set once here at creation, not on each bind.
        videoView.setMuted(true);
        videoView.setAutoLoop(true);
        videoView.setListener(playerListener);
        addView(videoView,new ViewGroup.LayoutParams(-1,-1));
    }


    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        // Invalid data returns before bindData is called.
        if (!checkDataValid(contentEntity)) {
            return;
        }
        videoView.bindData(contentEntity, Constants.VERTICAL_VIDEO);
    }

    @Override
    public final void unBindImageView() {

    }

    @Override
    public final void onThemeChanged() {

    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        videoView.release();
    }

    @Override
    public final void onShow() {
        videoView.play(null, true);
    }

    @Override
    public final void onHide() {

    }

    /**
     * Static accessor for the handler held by the card.
     */
    public static UiEventHandler getUiEventHandler(VerticalVideoPlayableCard card) {
        return card.mUiEventHandler;
    }
}
