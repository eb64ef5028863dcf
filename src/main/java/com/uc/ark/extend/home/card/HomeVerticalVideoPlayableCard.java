/*
 * Home-feed card that plays a vertical video at full size by wrapping a
 * HomeVerticalVideoPlayerView in a VerticalVideoController. onCreate builds the controller once,
 * and onBind and onUnbind pass each content item through to it. onPlay and onAutoPlay start
 * playback and record a play stat. The controller's listener reports likes as a stat event and
 * keeps isVisibleToUser in step with player events, which onAutoPlay reads.
 */
package com.uc.ark.extend.home.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.verticalfeed.card.BaseVerticalFeedCard;
import com.uc.ark.extend.verticalfeed.card.VerticalVideoController;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.stat.CardStatHelper;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.UiEventHandler;

import h30.DimenUtils;

import config.Constants;

import stat.StatModule;

import tj.ContentKeys;

import wj.EventParams;

@SuppressLint("ViewConstructor")
public class HomeVerticalVideoPlayableCard extends BaseVerticalFeedCard {
    /**
     * The factory ignores cardType and starts each card with isVisibleToUser false, so the first
     * auto-play call plays.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler handler, int cardType) {
            HomeVerticalVideoPlayableCard card = new HomeVerticalVideoPlayableCard(context, handler);
            card.isVisibleToUser = false;
            return card;
        }
    };

    private VerticalVideoController mVideoController;

    public boolean isVisibleToUser;

    @Override
    public final int getCardType() {
        return -482429231;
    }

    @Override
    public final void onUnbind(BindArgs args) {
        super.onUnbind(args);
        mVideoController.unbind();
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs args) {
        super.onBind(contentEntity, args);
        // Entities that fail checkDataValid are still bound on the base card but are not handed to
        // the controller.
        if (!checkDataValid(contentEntity)) {
            return;
        }
        mVideoController.bind(contentEntity, Constants.SCENE_HOME_VERTICAL);
    }

    public HomeVerticalVideoPlayableCard(Context context, UiEventHandler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    public final void onCreate(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        HomeVerticalVideoPlayerView playerView = new HomeVerticalVideoPlayerView(context);
        mVideoController = new VerticalVideoController(context, mUiEventHandler, playerView);
        mVideoController.setShowInfo(true);
        mVideoController.setShowActions(true);

        VerticalVideoController controller = mVideoController;
        // The bottom layout should sit 50 dp above the card's bottom, so the controller's own
        // bottomOffset is subtracted. For example, 50 dp is 150 px at 3x density, and with a 30 px
        // offset the margin is 120 px.
        int bottomMargin = DimenUtils.dpToPx(50);
        RelativeLayout.LayoutParams bottomLayoutParams =
                (RelativeLayout.LayoutParams)controller.bottomLayout.getLayoutParams();
        bottomLayoutParams.bottomMargin = bottomMargin - controller.bottomOffset;
        controller.bottomLayout.setLayoutParams(bottomLayoutParams);
        mVideoController.setListener(new VerticalVideoController.Listener() {
            @Override
            public final void onLike(ContentEntity contentEntity) {
                // Assumes the entity's biz data is an Article, whose id and app fill the like
                // record sent for the video page.
                Article articleBean = (Article) contentEntity.getBizData();
                String article_id = articleBean.article_id;
                String app = articleBean.app;
                StatModule statModule = new StatModule();
                StatModule.Event record = statModule.new EventBuilder("wa").page("video").action("19999").build(5);
                record.put("spm", "like");
                record.put("app", app);
                record.put("item_id", article_id);
                record.put("type", "0");
                record.complete();
                record.send();
            }

            @Override
            public final void onPlayerEvent(EventParams eventParams) {
                // Only Boolean values update the flag, and anything else leaves it unchanged. The
                // params are recycled here, so they must not be read after this callback returns.
                Object value = eventParams.get(ContentKeys.KEY_VISIBLE_TO_USER);
                if (value instanceof Boolean) {
                    isVisibleToUser = (boolean) value;
                }
                eventParams.recycle();
            }
        });
        // -1 is MATCH_PARENT, so the controller fills the card.
        addView(mVideoController, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public final void onStopPlay() {

    }

    @Override
    public final void unBindImageView() {

    }

    @Override
    public final void onPlay() {
        mVideoController.play(null, true);
        CardStatHelper.statPlay(mContentEntity);
    }

    @Override
    public final void onAutoPlay() {
        // Auto-play starts only while isVisibleToUser is false. Once a player event sets it true,
        // auto-play calls are skipped until an event sets it false again.
        if(!isVisibleToUser) {
            mVideoController.play(null, true);
            CardStatHelper.statPlay(mContentEntity);
        }
    }

    @Override
    public final void onThemeChanged() {

    }
}
