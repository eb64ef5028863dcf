/*
 * Landscape immersive video card that draws its own overlay over the base card. The overlay is a
 * bottom control bar (current time, seek bar, duration) plus title, avatar and author name. A tap
 * on the playing video slides the bar and the controller's bottom layout up, and queues
 * HideControlsTask for 3.5 s later; hideControls slides them back. onProgress feeds the bar and,
 * near the end of a clip that has a next item, shows a tip once per playback. Detach and bind
 * reset the overlay. While isLocked is set, progress updates stop and no left-edge swipe is
 * reported.
 */
package com.uc.ark.extend.media.immersed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.base.netimage.AvatarImageView;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.verticalfeed.card.VerticalVideoPlayerView;
import com.uc.ark.sdk.components.card.model.CpInfo;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;
import com.uc.ark.sdk.core.ICardView;

import swipe.SwipeController;

import dispatch.EventDispatcher;

import tip.NextVideoTip;
import tip.NextVideoTipDismisser;

import controls.ControlTouchListener;
import controls.HideControlsTask;
import controls.SeekChangeListener;

import checker.ArticleChecker;

import gj.UiEventHandler;

import h30.DimenUtils;

import ij.ResUtils;

import ce0.DurationFormatter;

import q30.StringUtils2;

import service.ServiceLocator;

import seekbar.ProgressSeekBar;

import checker.ArticleCheckerLocator;

import tj.ContentKeys;

import ui.ArticleImageHelper;

import wj.EventParams;

public class ImmersedLandscapeVideoCard extends BaseImmersedFullScreenVideoCard implements SwipeController.Callback {
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler handler, int cardType) {
            ImmersedLandscapeVideoCard card = new ImmersedLandscapeVideoCard(context, handler);
            // Each new card starts unlocked, so progress updates and the left-edge swipe are
            // active.
            card.isLocked = false;
            return card;
        }
    };
    private AvatarImageView avatarView;
    public AnimatorSet slideAnimator;
    public TextView anchorNameView;
    public TextView durationView;
    public TextView currentTimeView;
    public TextView titleView;
    private IflowItemVideo video;
    public boolean isLocked;
    public boolean controlsShown;
    public LinearLayout controlBar;
    public int controlBarHeight;
    public SeekBar progressBar;
    public HideControlsTask hideControlsTask;
    private NextVideoTip nextVideoTip;
    public boolean shouldShowNextTip;

    public static AvatarImageView getAvatarView(ImmersedLandscapeVideoCard card) {
        return card.avatarView;
    }

    @Override
    public final int getCardType() {
        return 556173751;
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        RelativeLayout.LayoutParams barParam;
        RelativeLayout.LayoutParams titleParam;
        RelativeLayout.LayoutParams otherParam;
        // This 20 dp side margin is shared by the control bar, the title and the avatar.
        int controlBarMargin = DimenUtils.dpToPx(20);
        controlBar = new LinearLayout(context);
        controlBar.setId(R.id.bar_layout);
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        currentTimeView = new TextView(context);
        currentTimeView.setText("00:00");
        float timePadding = DimenUtils.dpToPx(13);
        // Unit 0 is pixels, so the 13 dp value converted above becomes a pixel text size for both
        // time labels.
        currentTimeView.setTextSize(0, timePadding);
        currentTimeView.setGravity(Gravity.CENTER);
        currentTimeView.setTextColor(ResUtils.getColor("iflow_v_feed_text", null));
        controlBar.addView(currentTimeView, -2, -1);
        controlBarHeight = DimenUtils.dpToPx(42);
        // The seek bar comes from the ProgressSeekBar service, and its touch and change listeners
        // are both given this card.
        progressBar = ServiceLocator.get(ProgressSeekBar.class).createSeekBar(context);
        int progressBarPadding = DimenUtils.dpToPx(8.0f);
        int progressBarVerticalPadding = DimenUtils.dpToPx(8.5f);
        progressBar.setPadding(progressBarPadding, progressBarVerticalPadding, progressBarPadding, progressBarVerticalPadding);
        progressBar.setOnTouchListener(new ControlTouchListener(this));
        progressBar.setOnSeekBarChangeListener(new SeekChangeListener(this));
        // Zero width with weight 1 makes the seek bar take all the space left between the two time
        // labels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, controlBarHeight, 1.0f);
        progressBarPadding = DimenUtils.dpToPx(8.0f);
        params.rightMargin = progressBarPadding;
        params.leftMargin = progressBarPadding;
        params.gravity = Gravity.CENTER_VERTICAL;
        this.controlBar.addView(progressBar, params);
        durationView = new TextView(context);
        durationView.setTextSize(0, timePadding);
        durationView.setGravity(Gravity.CENTER);
        durationView.setTextColor(ResUtils.getColor("iflow_v_feed_text", null));
        durationView.setText("00:00");
        controlBar.addView(durationView, -2, -1);
        barParam = new RelativeLayout.LayoutParams(-1, controlBarHeight);
        // A negative bottom margin equal to the bar's height parks it just below the container's
        // bottom edge. Translating it by -controlBarHeight brings it fully into view.
        barParam.bottomMargin = -controlBarHeight;
        barParam.leftMargin = controlBarMargin;
        barParam.rightMargin = controlBarMargin;
        barParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(controlBar, barParam);
        titleView = new TextView(context);
        titleView.setId(R.id.title_layout);
        titleView.setTextSize(12.0f);
        titleView.setTextColor(ResUtils.getColor("iflow_v_feed_text", null));
        titleParam = new RelativeLayout.LayoutParams(-1, -2);
        titleParam.leftMargin = controlBarMargin;
        titleParam.rightMargin = DimenUtils.dpToPx(60.0f);
        titleParam.bottomMargin = DimenUtils.dpToPx(30.0f);
        titleParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(titleView, titleParam);
        int avatarSize = DimenUtils.dpToPx(30.0f);
        otherParam = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        // The avatar and the name share one row directly above the title, positioned through the
        // ids set on each view.
        otherParam.addRule(RelativeLayout.ABOVE, R.id.title_layout);
        otherParam.leftMargin = controlBarMargin;
        otherParam.bottomMargin = DimenUtils.dpToPx(6.0f);
        avatarView = new AvatarImageView(getContext(), null);
        avatarView.setId(R.id.iv_avatar);
        avatarView.measuredWidth = avatarSize;
        container.addView(avatarView, otherParam);
        anchorNameView = new TextView(context);
        anchorNameView.setTypeface(Typeface.DEFAULT_BOLD);
        anchorNameView.setTextSize(18.0f);
        anchorNameView.setMaxLines(1);
        anchorNameView.setEllipsize(TextUtils.TruncateAt.END);
        anchorNameView.setTextColor(ResUtils.getColor("iflow_v_feed_text", null));
        anchorNameView.setGravity(16);
        anchorNameView.setId(R.id.tv_anchor_name);
        anchorNameView.setGravity(Gravity.CENTER_VERTICAL);
        otherParam = new RelativeLayout.LayoutParams(-1, avatarSize);
        otherParam.leftMargin = DimenUtils.dpToPx(8.0f);
        otherParam.bottomMargin = DimenUtils.dpToPx(6.0f);
        otherParam.rightMargin = DimenUtils.dpToPx(60.0f);
        otherParam.addRule(RelativeLayout.ABOVE, R.id.title_layout);
        otherParam.addRule(RelativeLayout.RIGHT_OF, R.id.iv_avatar);
        container.addView(anchorNameView, otherParam);
        // The card draws its own title and author, so the controller's info and action areas are
        // turned off.
        videoController.setShowInfo(false);
        videoController.setShowActions(false);
    }

    @Override
    public final VerticalVideoPlayerView createPlayerView() {
        return new VerticalVideoPlayerView(getContext()) {
            @Override
            public final int getViewWidth() {
                // The player is laid out at 10/9 of the screen width; for example, 1080 px gives
                // 1200 px.
                return (int) (DimenUtils.getScreenWidth() * 1.1111112f);
            }
        };
    }

    @Override
    public final boolean isLeftEdge() {
        // The left-edge swipe is reported only while the card is unlocked.
        return !isLocked;
    }

    /**
     * Consumes every tap on a non-null player view. The view counts as full screen when its
     * attachedView is a child of its container. A tap there after playback has started toggles the
     * controls, and any other tap starts playback.
     */
    @Override
    public final boolean onPlayerViewClick(VerticalVideoPlayerView playerView) {
        if (playerView == null) {
            return false;
        }
        boolean fullscreen = false;
        View view = playerView.attachedView;
        if (view != null && playerView.container.indexOfChild(view) >= 0) {
            fullscreen = true;
        }
        if (fullscreen && playerView.played) {
            if (controlsShown) {
                hideControls(true);
            } else {
                if (slideAnimator != null) {
                    slideAnimator.cancel();
                }
                slideAnimator = new AnimatorSet();
                // The bottom layout moves to 20 dp above rest while the control bar rises by its
                // full height. Both start from their current positions, so a cancelled slide
                // continues from where it stopped.
                int toggleControlBarHeight = -DimenUtils.dpToPx(20);
                int i = -controlBarHeight;
                ValueAnimator anim = ValueAnimator.ofFloat(videoController.bottomLayout.getTranslationY(), toggleControlBarHeight);
                anim.addUpdateListener(new SlideUpdateListener(this));
                ObjectAnimator slideUpAnimator = ObjectAnimator.ofFloat(controlBar, "translationY", new float[] { controlBar.getTranslationY(), i });

                slideAnimator.playTogether(anim, slideUpAnimator);
                slideAnimator.setInterpolator(new DecelerateInterpolator());
                slideAnimator.setDuration(250L);
                slideAnimator.start();
                controlsShown = true;
                playButton.setVisibility(View.VISIBLE);
                if (hideControlsTask == null) {
                    hideControlsTask = new HideControlsTask(this);
                }
                // Removing before posting restarts the 3.5 s hide timer on each tap instead of
                // stacking tasks.
                removeCallbacks(hideControlsTask);
                postDelayed(hideControlsTask, 3500L);
            }
        } else {
            videoController.startPlay();
        }
        return true;
    }

    /**
     * Does nothing when the controls are already hidden. Otherwise it cancels any running slide,
     * then either snaps every moved view back to zero or animates the bottom layout and bar back
     * over 250 ms. It also unlocks the card. The play button is hidden only when auto-play is
     * enabled.
     */
    public final void hideControls(boolean aimated) {
        if (!controlsShown) {
            return;
        }
        controlsShown = false;
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (!aimated) {
            videoController.bottomLayout.setTranslationY(0.0f);
            anchorNameView.setTranslationY(0.0f);
            avatarView.setTranslationY(0.0f);
            titleView.setTranslationY(0.0f);
            controlBar.setTranslationY(0.0f);
        } else {
            slideAnimator = new AnimatorSet();
            ValueAnimator anim = ValueAnimator.ofFloat(videoController.bottomLayout.getTranslationY(), 0.0f);
            anim.addUpdateListener(new SlideUpdateListener(this));
            AnimatorSet stopAnimator = slideAnimator;
            ObjectAnimator slideUpAnimator = ObjectAnimator.ofFloat(controlBar, "translationY", new float[] { controlBar.getTranslationY(), 0.0f });

            stopAnimator.playTogether(anim, slideUpAnimator);
            slideAnimator.setInterpolator(new DecelerateInterpolator());
            slideAnimator.setDuration(250L);
            slideAnimator.start();
        }
        isLocked = false;
        if (((ArticleChecker) ArticleCheckerLocator.get()).isAutoPlayEnabled()) {
        	playButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onProgress(int progress, int duration) {
        // While locked, nothing is updated, including the next-video tip check.
        if (isLocked) {
            return;
        }
        if (progressBar != null) {
            // The max is reset on every tick so the bar follows the duration the player reports. A
            // duration of 0 leaves the duration label unchanged.
            progressBar.setMax(duration);
            progressBar.setProgress(progress);
        }
        if (currentTimeView != null) {
            currentTimeView.setText(DurationFormatter.formatDuration(progress));
        }
        if (durationView != null && duration > 0) {
            durationView.setText(DurationFormatter.formatDuration(duration));
        }
        if (!shouldShowNextTip) {
            return;
        }
        // The check fires when both values are positive and at most 5 remain. For example,
        // duration 120 with progress 116 leaves 4 and triggers it, while progress 114 leaves 6 and
        // waits.
        if (duration > 0) {
            if (progress > 0) {
                if (duration - progress <= 5) {
                    EventParams eventParams = EventParams.obtain();
                    mUiEventHandler.handleEvent(349, null, eventParams);
                    // Event 349 reports whether a next item exists. Without one no tip is shown,
                    // but the one-shot flag is still cleared below, so the check runs once per
                    // playback.
                    boolean hasNext = (Boolean) eventParams.getOrDefault(ContentKeys.KEY_HAS_NEXT, Boolean.FALSE);
                    eventParams.recycle();
                    if (hasNext) {
                        // The tip is built once and reused until onDetachedFromWindow drops it.
                        if (this.nextVideoTip == null) {
                            RelativeLayout tipContainer = container;
                            NextVideoTip tip = new NextVideoTip(tipContainer.getContext());
                            tip.container = tipContainer;
                            int horizontalPadding = DimenUtils.dpToPx(16);
                            int verticalPadding = DimenUtils.dpToPx(9);
                            tip.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                            tip.setGravity(Gravity.CENTER);
                            tip.setBackgroundResource(R.drawable.video_toast_bg);
                            tip.setTextSize(1, 12.0f);
                            tip.setTextColor(ResUtils.getColor("iflow_v_feed_text", null));
                            tip.setText(ResUtils.getString("play_next_video_tips"));
                            this.nextVideoTip = tip;
                        }
                        NextVideoTip nextVideoTip = this.nextVideoTip;
                        if (!nextVideoTip.isShowing) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                            // Rules 12 and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, which
                            // centre the tip 120 dp above the bottom.
                            layoutParams.addRule(12);
                            layoutParams.addRule(14);
                            layoutParams.bottomMargin = DimenUtils.dpToPx(120);
                            nextVideoTip.container.addView(nextVideoTip, layoutParams);
                            nextVideoTip.isShowing = true;
                            // The dismisser is posted through EventDispatcher to run after 3 s,
                            // and it is kept on the tip so detach can cancel it.
                            nextVideoTip.dismisser = new NextVideoTipDismisser(nextVideoTip);
                            EventDispatcher.postDelayed(2, nextVideoTip.dismisser, 3000L);
                        }
                    }
                    shouldShowNextTip = false;
                }
            }
        }
    }

    @Override
    public final void onPlayed(int entryType, boolean setDetached) {
        // super hides the play button, so it is shown again if the controls are still up. The
        // next-video tip is then re-armed for this playback.
        super.onPlayed(entryType, setDetached);
        if (controlsShown) {
            playButton.setVisibility(VISIBLE);
        }
        shouldShowNextTip = true;
    }

    @Override
    public final void onViewDetachedFromWindow() {
        // Resets the card for reuse: progress goes back to 0, any pending hide task is cancelled,
        // and the controls snap away without animation. isLocked and controlsShown are cleared
        // again because hideControls returns early when the controls were already hidden.
        super.onViewDetachedFromWindow();
        progressBar.setProgress(0);
        if (hideControlsTask != null) {
            removeCallbacks(hideControlsTask);
        }
        hideControls(false);
        isLocked = false;
        controlsShown = false;
    }

    @Override
    public final void onGestureResult(Object data, boolean fromIntercept) {
        // Gesture results go to the seek bar service, which applies them to this card's progress
        // bar.
        ServiceLocator.get(ProgressSeekBar.class).applyGesture(progressBar, data);
    }

    @Override
    public final void onDetachedFromWindow() {
        // A showing tip is removed from its container and its pending dismisser is cancelled.
        // Clearing the reference makes the next near-end progress build a fresh tip.
        super.onDetachedFromWindow();
        NextVideoTip tip = nextVideoTip;
        if (tip != null) {
            if (tip.isShowing) {
                tip.container.removeView(tip);
            }
            tip.isShowing = false;
            if (tip.dismisser != null) {
                EventDispatcher.removeCallbacks(tip.dismisser);
                tip.dismisser = null;
            }
            nextVideoTip = null;
        }
    }

    @Override
    public final void bindEntity(ContentEntity contentEntity) {
        // super binds the controller and posts the content runnable first, and then the overlay is
        // reset. The translations are zeroed again here because hideControls skips them when the
        // controls were already hidden.
        super.bindEntity(contentEntity);
        hideControls(false);
        controlsShown = false;
        videoController.bottomLayout.setTranslationY(0.0f);
        anchorNameView.setTranslationY(0.0f);
        avatarView.setTranslationY(0.0f);
        titleView.setTranslationY(0.0f);
        controlBar.setTranslationY(0.0f);
        // The avatar and name show only when the author info has a non-empty name. Otherwise the
        // avatar is loaded with a null URL and both views are hidden.
        if (article.cp_info == null || !StringUtils2.isNotEmpty(article.cp_info.name)) {
            avatarView.loadAvatar(null);
            anchorNameView.setText(null);
            avatarView.setVisibility(GONE);
            anchorNameView.setVisibility(GONE);
        } else {
            CpInfo cpInfo = article.cp_info;
            avatarView.loadAvatar(cpInfo.head_url);
            anchorNameView.setText(cpInfo.name);
            avatarView.setVisibility(VISIBLE);
            anchorNameView.setVisibility(VISIBLE);
        }
        if (StringUtils2.isEmpty(article.title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(article.title);
            titleView.setVisibility(VISIBLE);
        }
        progressBar.setVisibility(VISIBLE);
        // Without video info, the duration label and the bar's max keep their previous values
        // until onProgress updates them.
        video = ArticleImageHelper.getVideo(article);
        if (video != null) {
            durationView.setText(DurationFormatter.formatDuration(video.duration));
            progressBar.setMax(video.duration);
        }
    }

    public ImmersedLandscapeVideoCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }
}
