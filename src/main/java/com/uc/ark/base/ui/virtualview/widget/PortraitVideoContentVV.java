/*
 * Renders a full-width video preview card with these parts: a cover image inside a black
 * container, a top gradient with the title, a centered play icon, a duration badge at the bottom
 * right, and a view-count label at the bottom left. The view-count label gains a fire icon when
 * the count is large. onBind works out the widget size from the display width (the display height
 * in landscape) times mRatio. It writes that size into the virtual view's layout params and calls
 * bindData to fill the child views from the entity's Article. mIsNeedShowHotIcon is set while the
 * watch count is bound and read again on each theme change, so the fire icon is redrawn in the new
 * theme. Tapping the container sends event 322 with the entity and four flags through the handler
 * from setUIHandler, and onUnbind clears the preview image and its pending load.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.netimage.AsyncImageView;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;
import com.uc.ark.sdk.components.card.ui.widget.TitleView;

import gj.BindArgs;
import gj.UiEventHandler;

import h30.DimenUtils;

import ij.ResUtils;

import java.math.BigInteger;

import theme.ColorResolver;
import bd.DisplayHelper;

import ce0.DurationFormatter;

import format.NumberFormatter;
import exposure.ExposureAware;
import q30.StringUtils2;

import tj.ContentKeys;

import imageloader.ImageLoader;
import ui.ArticleImageHelper;

import wj.EventParams;

public class PortraitVideoContentVV extends FrameLayout implements IWidget, ExposureAware,
        View.OnClickListener {

    /**
     * View尺寸比例16:9
     */
    protected static final float VIDEO_SIZE_RATIO = 0.56F;
    /**
     * Height divided by width. On a 1080-pixel-wide display, 0.56 gives a widget 604 pixels tall
     * (1080 × 0.56 = 604.8, truncated by the int cast in onBind).
     */
    protected float mRatio = VIDEO_SIZE_RATIO;//图片显示的大小的高宽比，默认是普通的16：9
    private AsyncImageView mPreviewImage;
    private FrameLayout mContainerLayout;
    private ContentEntity mEntity;
    private Article mArticle;
    private TitleView mTvTitle;
    private View mCoverView;
    private ImageView mPlayBtn;
    private TextView mTimeLength;
    private TextView mViewCounts;
    /**
     * Only checkIfNeedShowHotIcon sets this. It starts false, so no fire icon is drawn before a
     * count is bound.
     */
    private boolean mIsNeedShowHotIcon;
    private UiEventHandler mUiEventHandler;

    public PortraitVideoContentVV(Context context) {
        super(context);
        init();
    }

    /**
     * Hot means strictly greater than 99999, so 100000 gets the icon and 99999 does not; a null
     * count counts as not hot.
     */
    private void checkIfNeedShowHotIcon(BigInteger watchCount) {
        BigInteger standarBigInteger = new BigInteger("99999");

        if (watchCount != null) {
            boolean value = watchCount.compareTo(standarBigInteger) > 0;
            mIsNeedShowHotIcon = value;
        } else {
            mIsNeedShowHotIcon = false;
        }
    }

    /**
     * Removes every compound drawable from the count label, the fire icon included.
     */
    private void hideHotWatchIcon() {
        mViewCounts.setCompoundDrawables(null, null, null, null);
    }

    /**
     * onThemeChanged dereferences the child views that initView creates, so initView has to run
     * first.
     */
    private void init() {
        initView();
        onThemeChanged();
    }

    private void initView() {
        mContainerLayout = new FrameLayout(getContext());
        mContainerLayout.setBackgroundColor(ColorResolver
                .getColor("default_black"));

        mPreviewImage = new AsyncImageView(getContext());
        AsyncImageView asyncImageView = mPreviewImage;
        if (StringUtils2.isNotEmpty("iflow_video_default_background_color")) {
            asyncImageView.setBackgroundWithColorDrawable("iflow_video_default_background_color");
        }
        AsyncImageView asyncImageView2 = mPreviewImage;
        if (StringUtils2.isNotEmpty("iflow_video_default_background_color")) {
            asyncImageView2.setDefaultWithImageColorDrawable("iflow_video_default_background_color");
        }
        // -1 is MATCH_PARENT for both sides, so the preview fills the container. With FIT_CENTER,
        // an image whose ratio differs is letterboxed against the container's black background.
        mContainerLayout.addView(mPreviewImage, -1, -1);
        mPreviewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        int titleHeight = ResUtils.getDimensionPixelSize(
                R.dimen.infoflow_item_video_card_title_height);
        int padding =
                ResUtils.getDimensionPixelSize(R.dimen.infoflow_item_video_card_title_padding);
        int paddingTop = ResUtils.getDimensionPixelSize(
                R.dimen.infoflow_item_video_title_padding_top);
        mCoverView = new View(getContext());
        // The title band's gradient runs from the themed dark color at the top to fully
        // transparent (0) at the bottom.
        int[] mBackgroundColor = new int[]{
                ResUtils.getColor("infoflow_alphadeepbalck_50", null),
                0
        };
        GradientDrawable gradientDrawable =
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, mBackgroundColor);
        mCoverView.setBackgroundDrawable(gradientDrawable);
        mContainerLayout.addView(mCoverView, -1, titleHeight);
        // The cover gradient and the title start hidden; bindData shows both only when the article
        // has a title.
        mCoverView.setVisibility(View.GONE);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(padding, paddingTop, padding, 0);
        mTvTitle = new TitleView(getContext());
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        mTvTitle.setVisibility(View.GONE);
        linearLayout.addView(mTvTitle, params);
        mContainerLayout.addView(linearLayout);

        mPlayBtn = new ImageView(getContext());
        int size = ResUtils.getDimensionPixelSize(
                R.dimen.infoflow_item_video_card_play_btn_size);
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        mContainerLayout.addView(mPlayBtn, btnParams);

        // The 20dp badge height also sets the badge's corner radius to half of it, which gives
        // pill-shaped ends.
        int timeLengthHeight = DimenUtils.dpToPx(20);
        int defaultMargin = DimenUtils.dpToPx(8);
        int defaultPaddingH = DimenUtils.dpToPx(6);

        mTimeLength = new TextView(getContext());
        mTimeLength.setPadding(defaultPaddingH, 0, defaultPaddingH, 0);
        mTimeLength.setTypeface(Typeface.DEFAULT_BOLD);
        mTimeLength.setGravity(Gravity.CENTER);
        mTimeLength
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ResUtils.getDimension(
                                R.dimen.infoflow_item_time_length_text_size));
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(timeLengthHeight / 2);
        backgroundDrawable.setColor(ResUtils.getColor("iflow_video_card_text_bg_color", null));
        mTimeLength.setBackgroundDrawable(backgroundDrawable);

        FrameLayout.MarginLayoutParams lengthParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        timeLengthHeight, Gravity.RIGHT | Gravity.BOTTOM);

        lengthParams.setMargins(0, 0, defaultMargin, defaultMargin);
        mContainerLayout.addView(mTimeLength, lengthParams);

        int viewCountsMarginLeft = DimenUtils.dpToPx(10);
        mViewCounts = new TextView(getContext());
        mViewCounts.setGravity(Gravity.CENTER);
        mViewCounts.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResUtils.getDimension(
                        R.dimen.infoflow_item_time_length_text_size));
        mViewCounts.setTypeface(Typeface.DEFAULT_BOLD);
        float shadowRadius = DimenUtils.dpToPx(1.0f);
        float shadowOffsetY = DimenUtils.dpToPx(0.6f);
        int shadowColor = ResUtils.getColor("iflow_video_card_text_shadow_color", null);
        // Unlike the duration badge, the count label has no background, only this text shadow.
        mViewCounts.setShadowLayer(shadowRadius, 0, shadowOffsetY, shadowColor);

        FrameLayout.MarginLayoutParams countsParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, timeLengthHeight,
                Gravity.BOTTOM | Gravity.LEFT);
        countsParams.setMargins(viewCountsMarginLeft, 0, 0, defaultMargin);
        mContainerLayout.addView(mViewCounts, countsParams);

        addView(mContainerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Only the container listens for clicks, so a tap anywhere on the preview, the play icon
        // included, reaches onClick through the container.
        mContainerLayout.setOnClickListener(this);
    }

    /**
     * Attaches the fire icon to the left of the count text, with the themed padding in between.
     * Both setVideoWatchCount and onThemeChanged call it, so the icon is loaded again with the
     * current theme each time.
     */
    private void initViewCountRes() {
        Drawable fireDrawable = ResUtils.getDrawable("iflow_video_card_view_count_fire.svg", null);
        // 设置边界，没有它不行
        int imageHeight = ResUtils.getDimensionPixelSize(
                R.dimen.iflow_video_card_view_count_icon_height);
        int imageWidth = ResUtils.getDimensionPixelSize(
                R.dimen.iflow_video_card_view_count_icon_width);
        fireDrawable.setBounds(0, 0, imageHeight, imageWidth);
        int leftPadding = ResUtils.getDimensionPixelSize(
                R.dimen.iflow_video_card_view_count_icon_left_padding);

        mViewCounts.setCompoundDrawablePadding(leftPadding);
        mViewCounts.setCompoundDrawables(fireDrawable, null, null, null);
    }

    /**
     * Zero or a negative length hides the badge. Otherwise the value is multiplied by 1000 before
     * formatting, so 125 is passed as 125000.
     */
    private void setVideoLength(int length) {
        if (length <= 0) {
            mTimeLength.setVisibility(View.GONE);
        } else {
            mTimeLength.setVisibility(View.VISIBLE);
            mTimeLength.setText(DurationFormatter.formatDuration(length * 1000));
        }
    }
    /**
     * 设置视频size,单位为像素
     */

    private void setWidgetSize(int width, int height) {
        // Changes the existing layout params in place, so layout params must already be assigned
        // to this view.
        getLayoutParams().width = width;
        getLayoutParams().height = height;
    }

    /**
     * Widths and heights are in pixels. The image's target size follows the article's own aspect
     * ratio when it is known, while the widget itself always takes the given size.
     */
    public void bindData(ContentEntity entity, int widgetWidth, int widgetHeight) {
        if (entity == null) {
            return;
        }
        mEntity = entity;
        mArticle = (Article) entity.getBizData();
        IflowItemVideo video = ArticleImageHelper.getVideo(mArticle);
        if (video != null) {
            setVideoLength(video.duration);
            setVideoWatchCount(video.videoWatchCount);
        }
        float ratio = ArticleImageHelper.getAspectRatio(mArticle);
        // A negative ratio means there is no known aspect, so the image targets the widget box.
        // Otherwise the height is width / ratio; for example, 1080 / 1.5 gives 720.
        if (ratio < 0) {
            mPreviewImage.setTargetWH(widgetWidth, widgetHeight);
        } else {
            AsyncImageView asyncImageView = mPreviewImage;
            int targetWidth = widgetWidth;
            int targetHeight = (int) (widgetWidth / ratio);
            asyncImageView.setTargetWH(targetWidth, targetHeight);
        }
        setWidgetSize(widgetWidth, widgetHeight);

        // The cover's url is preferred, and when it is empty the cover's original_save_url is used
        // instead. If both are missing, loadImage still receives null.
        String url = null;
        IflowItemImage coverImage = ArticleImageHelper.getCoverImage(mArticle);
        if (coverImage != null) {
            url = coverImage.url;
        }
        if (StringUtils2.isEmpty(url)) {
            IflowItemImage itemImage = ArticleImageHelper.getCoverImage(mArticle);
            if (itemImage != null) {
                url = itemImage.original_save_url;
            }
        }
        mPreviewImage.loadImage(url);
        // The gradient and the title share visibility, so the dark band appears only when there is
        // text over it.
        if (!StringUtils2.isEmpty(mArticle.title)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mCoverView.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
            mCoverView.setVisibility(View.GONE);
        }
        mTvTitle.setText(mArticle.title);
    }

    @Override
    public void onBind(ContentEntity entity, BindArgs bindArgs, ViewBase viewBase) {
        int widgetWidth;
        if (DisplayHelper.isLandscape()) {
            widgetWidth = DisplayHelper.displayMetrics.heightPixels;
        } else {
            widgetWidth = DisplayHelper.displayMetrics.widthPixels;
        }
        int widgetHeight = (int) (widgetWidth * mRatio);
        // Writing the size into the virtual view's params keeps the host layout matching the
        // native size that bindData sets.
        Layout.Params params = viewBase.getComLayoutParams();
        if (params != null) {
            params.mLayoutWidth = widgetWidth;
            params.mLayoutHeight = widgetHeight;
            viewBase.setComLayoutParams(params);
        }
        bindData(entity, widgetWidth, widgetHeight);
    }

    @Override
    public void onClick(View view) {
        if (view == mContainerLayout) {
            EventParams params = EventParams.obtain();
            params.put(ContentKeys.ENTITY, mEntity);
            // The flags are the same on every tap: only FLAG_A is true.
            params.put(ContentKeys.FLAG_A, Boolean.TRUE);
            params.put(ContentKeys.FLAG_B, Boolean.FALSE);
            params.put(ContentKeys.FLAG_C, Boolean.FALSE);
            params.put(ContentKeys.FLAG_D, Boolean.FALSE);
            // setUIHandler must have been called before the first tap.
            mUiEventHandler.handleEvent(322, params, null);
        }
    }

    @Override
    public void onParseValueFinished(String s) {

    }

    @Override
    public void onThemeChanged() {
        mPlayBtn.setImageDrawable(ResUtils.getDrawable("infoflow_play_btn_large.svg", null));
        mTvTitle.setTextColor(ResUtils.getColor("default_white", null));
        mTimeLength.setTextColor(ResUtils.getColor("default_white", null));
        mViewCounts.setTextColor(ResUtils.getColor("default_white", null));
        mPreviewImage.onThemeChanged();
        // Reapplies or removes the fire icon based on the last bound count, because the drawable
        // comes from the current theme.
        if (!mIsNeedShowHotIcon) {
            hideHotWatchIcon();
        } else {
            initViewCountRes();
        }
    }

    @Override
    public void onUnbind() {
        // Clearing both the drawable and the loader request keeps a reused view from showing the
        // previous cover or getting its late result.
        AsyncImageView imageView = mPreviewImage;
        imageView.setImageDrawable(null);
        ImageLoader.clear(imageView.getContext(), imageView);
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams1) {
        return false;
    }

    /**
     * Only later onBind calls use the new ratio; the current size is not recomputed.
     */
    public void setRatio(float ratio) {
        this.mRatio = ratio;
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        this.mUiEventHandler = uiEventHandler;
    }

    /**
     * A null or zero count hides the label entirely. Otherwise the label shows the formatted count
     * plus a localized suffix, and the hot flag is recomputed for this count before the icon is
     * set.
     */
    public void setVideoWatchCount(BigInteger watchCountBigInteger) {
        if (watchCountBigInteger == null || BigInteger.ZERO.equals(watchCountBigInteger)) {
            mViewCounts.setVisibility(View.GONE);
        } else {
            mViewCounts.setVisibility(View.VISIBLE);

            String suffixText =
                    ResUtils.getString("iflow_video_card_view_count_text");
            String viewCountString = NumberFormatter.format(watchCountBigInteger.longValue());
            mViewCounts.setText(viewCountString + " " + suffixText);
            checkIfNeedShowHotIcon(watchCountBigInteger);
            if (!mIsNeedShowHotIcon) {
                hideHotWatchIcon();
            } else {
                initViewCountRes();
            }
        }
    }
}
