/*
 * Shared base for immersive full-screen video cards. It builds a RelativeLayout holding a
 * VerticalVideoController and a centred PlayButtonView, and acts both as the controller's listener
 * and as a player callback. Player events drive the play button: it is shown with an animation on
 * pause, on a pause request, and at the end when no next item exists. It is hidden once playback
 * starts or the card unbinds. Subclasses change the player by overriding createPlayerView, and
 * extend initView or bindEntity to add their own views.
 */
package com.uc.ark.extend.media.immersed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.verticalfeed.card.VerticalVideoController;
import com.uc.ark.extend.verticalfeed.card.VerticalVideoPlayerView;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.AbstractCard;
import com.uc.ark.sdk.components.card.ui.video.PlayButtonView;

import gj.BindArgs;
import gj.CardViewDecorator;
import gj.UiEventHandler;

import h30.DimenUtils;

import java.util.ArrayList;

import config.Constants;

import layout.LayoutUtils;

import tj.ContentKeys;

import wj.EventParams;

public abstract class BaseImmersedFullScreenVideoCard extends AbstractCard implements View.OnClickListener,
                                                                                      VerticalVideoPlayerView.PlayerCallback, VerticalVideoController.Callback {
    public RelativeLayout container;
    protected PlayButtonView playButton;
    protected VerticalVideoController videoController;

    protected ContentEntity contentEntity;
    protected Article article;

    @Override
    public final void onCreate(Context context) {
        initView(context);
    }

    @Override
    public final void onThemeChanged() {
    }

    /**
     * onCreate calls this once. The player view is created first because the controller is built
     * around it.
     */
    public void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        container = new RelativeLayout(context);
        addView(container, -1, -1);

        VerticalVideoPlayerView playerView = createPlayerView();

        // The player view's own play button is removed, so the card's centred playButton is the
        // only one on screen.
        playerView.outerContainer.removeView(playerView.playButton);
        videoController = new VerticalVideoController(context, mUiEventHandler, playerView);
        videoController.setListener(this);
        // Register this card once as a player callback of the controller.
        VerticalVideoController controller = videoController;
        // The callbacks list is created lazily, and the contains check keeps a repeated initView
        // from registering this card twice.
        if (controller.callbacks == null) {
            controller.callbacks = new ArrayList<>();
        }
        if (!controller.callbacks.contains(this)) {
            controller.callbacks.add(this);
        }
        container.addView(videoController,  -1, -1);

        playButton = new PlayButtonView(context);

        int playIconSize = DimenUtils.dpToPx(50);
        RelativeLayout.LayoutParams param = LayoutUtils.createRelativeParams(playIconSize, playIconSize, RelativeLayout.CENTER_IN_PARENT);
        container.addView(playButton, param);
        playButton.setOnClickListener(this);
        // The button stays hidden until a pause, a pause request or an end without a next item
        // shows it.
        playButton.setVisibility(GONE);
    }

    public VerticalVideoPlayerView createPlayerView() {
        return new VerticalVideoPlayerView(getContext());
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            videoController.startPlay();
        }
    }

    @Override
    public boolean onPlayerViewClick(VerticalVideoPlayerView playerView) {
        return false;
    }

    /**
     * Every play started through the controller is tagged as immersed, with play mode 3.
     */
    @Override
    public final void fillPlayParams(EventParams params) {
        params.put(ContentKeys.KEY_IMMERSED, Boolean.TRUE);
        params.put(ContentKeys.KEY_PLAY_MODE, 3);
    }

    @Override
    public final void onEnd() {
        EventParams params = EventParams.obtain();
        mUiEventHandler.handleEvent(349, null, params);
        // Event 349 fills KEY_HAS_NEXT into the params, and a missing value counts as false.
        // Despite the variable name, the play button is shown only when no next item is reported.
        // The params are recycled only after the value is read.
        boolean ended = (Boolean) params.getOrDefault(ContentKeys.KEY_HAS_NEXT, Boolean.FALSE);
        params.recycle();
        if (!ended) {
            playButton.startShowAnimation();
            playButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Any start of playback stops the button's show animation before hiding it, so a pending
     * fade-in cannot bring it back.
     */
    @Override
    public void onPlayed(int entryType, boolean setDetached) {
        playButton.stopAnimation();
        playButton.setVisibility(GONE);
    }

    @Override
    public final void onPause() {
        playButton.startShowAnimation();
        playButton.setVisibility(VISIBLE);
    }

    @Override
    public void onProgress(int progress, int duraton) {

    }

    @Override
    public final boolean onRequestPause() {
        playButton.startShowAnimation();
        playButton.setVisibility(VISIBLE);

        return false;
    }

    @Override
    public final void onLike(ContentEntity contentEntity) {
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        bindEntity(contentEntity);
    }

    /**
     * Stores the entity and its Article for subclasses, then binds the controller. It then posts a
     * ContentBindRunnable, which runs on a later pass of the UI thread, after any subclass
     * override of bindEntity has finished.
     */
    public void bindEntity(ContentEntity contentEntity) {
        this.contentEntity = contentEntity;
        this.article = (Article) contentEntity.getBizData();
        videoController.bind(contentEntity, Constants.SCENE_IMMERSED);
        post(new ContentBindRunnable(this));
    }

    @Override
    public final void onPlayerEvent(EventParams params) {
    }

    @Override
    public final void onUnbind(BindArgs bindParams) {
        super.onUnbind(bindParams);
        videoController.unbind();
        // The play button is hidden so a recycled card does not show it for its next item.
        playButton.setVisibility(GONE);
    }

    @Override
    public final void unBindImageView() {
    }

    @Override
    public void onGestureResult(Object data, boolean fromIntercept) {
    }

    @Override
    public final void setCardViewDecorator(CardViewDecorator decorator) {
    }

    public BaseImmersedFullScreenVideoCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }
}
