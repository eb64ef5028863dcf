package com.uc.ark.sdk.components.card.ui.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.base.netimage.AsyncImageView;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;

import format.NumberFormatter;
import ij.ResUtils;
import media.VideoPlayer;
import ui.ArticleImageHelper;

import java.math.BigInteger;

/**
 * A video shown in a card: its cover with the title, the duration and a play button. The player
 * that plays it puts its view over the cover (onAttachVideo) and tells the widget its events.
 */
public class VideoPlayableWidget extends FrameLayout implements VideoPlayer.Listener {
    /** Height over width of the video area. */
    protected float mRatio = 0.5625f;
    /** Share of the widget's width that the video area takes. */
    protected float mWRatio = 1.0f;

    private final AsyncImageView mCoverView;
    private final TextView mTitleView;
    private final TextView mDurationView;
    private final TextView mWatchCountView;
    private final TextView mPlayButton;
    private final ProgressBar mLoadingView;
    private View mVideoView;
    private boolean mAutoExpand = true;
    private Article mBoundArticle;

    public VideoPlayableWidget(Context context) {
        this(context, (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr));
    }

    public VideoPlayableWidget(Context context, int padding) {
        super(context);
        mCoverView = new AsyncImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTitleView = new TextView(context);
        mTitleView.setTextSize(16);
        mTitleView.setMaxLines(2);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mDurationView = new TextView(context);
        mDurationView.setTextSize(12);
        mDurationView.setBackgroundResource(R.drawable.video_duration);
        addView(mDurationView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        mWatchCountView = new TextView(context);
        mWatchCountView.setTextSize(12);
        addView(mWatchCountView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        mPlayButton = new TextView(context);
        mPlayButton.setId(R.id.video_play_button);
        mPlayButton.setText(R.string.video_card_play);
        mPlayButton.setGravity(Gravity.CENTER);
        mPlayButton.setBackgroundResource(R.drawable.infoflow_play_btn_large);
        addView(mPlayButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(View.GONE);
        addView(mLoadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setWidgetPadding(padding);
        onThemeChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With auto expand the video area is as high as its ratio makes it; otherwise the parent's
        // height stands.
        if (mAutoExpand && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = (int) (MeasureSpec.getSize(widthMeasureSpec) * mWRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setWidgetPadding(int padding) {
        setPadding(padding, 0, padding, 0);
    }

    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
        requestLayout();
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
        requestLayout();
    }

    /** Shows the entity's video: its cover, duration and watch count. */
    public void bindData(ContentEntity contentEntity) {
        mBoundArticle = (Article) contentEntity.getBizData();
        IflowItemVideo video = ArticleImageHelper.getVideo(mBoundArticle);
        setVideoLength(video != null ? video.duration : 0);
        setVideoWatchCount(video != null ? video.videoWatchCount : null);
        bindImageData();
    }

    /** Loads the bound article's cover. */
    public void bindImageData() {
        IflowItemImage cover = mBoundArticle != null ? ArticleImageHelper.getCoverImage(mBoundArticle) : null;
        setPreviewUrl(cover != null ? cover.url : null);
    }

    public void setPreviewUrl(String url) {
        mCoverView.loadImage(url);
    }

    public void setPreviewImageSize(int width, int height) {
        mCoverView.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
        mCoverView.setTargetWH(width, height);
    }

    public void setPreviewImageFitXy() {
        mCoverView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void setPreviewImageCenterCrop() {
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setPreviewImageFitCenter() {
        mCoverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /** What shows around a cover that does not fill the video area. */
    public void setPreViewBackgroundDrawable(Drawable drawable) {
        setBackground(drawable);
    }

    public void setPlayButtonSize(int size) {
        mPlayButton.setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));
    }

    /** How often the video was watched; none is shown when unknown. */
    public void setVideoWatchCount(BigInteger count) {
        mWatchCountView.setText(count != null && count.signum() > 0 ? NumberFormatter.format(count.longValue()) : null);
        mWatchCountView.setVisibility(TextUtils.isEmpty(mWatchCountView.getText()) ? View.GONE : View.VISIBLE);
    }

    /** Duration in seconds; none is shown for 0 or less. */
    public void setVideoLength(int length) {
        if (length > 0) {
            mDurationView.setText(String.format("%d:%02d", length / 60, length % 60));
            mDurationView.setVisibility(View.VISIBLE);
        } else {
            mDurationView.setText(null);
            mDurationView.setVisibility(View.GONE);
        }
    }

    public void setVideoTitle(String title, boolean show) {
        mTitleView.setText(title);
        mTitleView.setVisibility(show && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
    }

    public void setPlayClickListener(OnClickListener listener) {
        mPlayButton.setOnClickListener(listener);
        mCoverView.setOnClickListener(listener);
    }

    /** Plays as a tap on the play button does. */
    public void clickPlay() {
        mPlayButton.performClick();
    }

    /** Whether a player's view is on this widget. */
    public boolean hasVideo() {
        return mVideoView != null;
    }

    /** Puts the player's view over the cover. */
    public void onAttachVideo(View videoView) {
        if (mVideoView != null) {
            removeView(mVideoView);
        }
        mVideoView = videoView;
        addView(videoView, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mPlayButton.setVisibility(View.GONE);
        mDurationView.setVisibility(View.GONE);
        mWatchCountView.setVisibility(View.GONE);
    }

    @Override
    public void onPlayerEvent(VideoPlayer videoPlayer, int event, int arg1, Object args) {
        if (event == VideoPlayer.EVENT_PREPARING) {
            showLoadingView(true);
        } else if (event == VideoPlayer.EVENT_STARTED || event == VideoPlayer.EVENT_ERROR) {
            showLoadingView(false);
        } else if (event == VideoPlayer.EVENT_COMPLETED) {
            onPlayFinish();
        }
    }

    /** Playback reached the end. */
    public void onPlayFinish() {
    }

    public void showLoadingView(boolean show) {
        mLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Takes the player's view off and shows the cover again. */
    public void onReset() {
        if (mVideoView != null) {
            removeView(mVideoView);
            mVideoView = null;
        }
        mPlayButton.setVisibility(View.VISIBLE);
        mDurationView.setVisibility(TextUtils.isEmpty(mDurationView.getText()) ? View.GONE : View.VISIBLE);
        mWatchCountView.setVisibility(TextUtils.isEmpty(mWatchCountView.getText()) ? View.GONE : View.VISIBLE);
        showLoadingView(false);
    }

    public void onUnBind() {
        mBoundArticle = null;
        mCoverView.loadImage(null);
        setPlayClickListener(null);
    }

    public void onThemeChanged() {
        mTitleView.setTextColor(ResUtils.getColor("default_white", null));
        mDurationView.setTextColor(ResUtils.getColor("default_white", null));
        mWatchCountView.setTextColor(ResUtils.getColor("default_white", null));
        mPlayButton.setTextColor(ResUtils.getColor("default_white", null));
        mCoverView.onThemeChanged();
    }
}
