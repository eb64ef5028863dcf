/*
 * Builds a compact feed card for a video collection, type 1758, with a square cover, a count
 * label, a small play button and a two-line title below. onCreate builds the view tree and keeps
 * its pieces in fields, onBind fills them from a TopicCards article, and onThemeChanged sets
 * colours and the play icon. The cover side is half the screen width left after removing the outer
 * and inner padding on both sides. Clicking the card sends event 335 to the UI event handler with
 * the bound content entity, unless IdParser.isFastClick reports a fast click.
 */
package com.uc.ark.extend.videocombo;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.base.ui.widget.ImageViewEx;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.TopicCards;
import com.uc.ark.sdk.components.card.ui.AbstractCard;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.CardViewDecorator;
import gj.UiEventHandler;

import bd.DisplayHelper;

import bk.IdParser;

import h30.DimenUtils;

import hd.LayoutBuilder;

import ij.ResUtils;

import java.util.List;

import theme.ColorResolver;

import tj.ContentKeys;

import uc.FavoriteIconView;

import wj.EventParams;

public class VideoComboCard extends AbstractCard {
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int i) {
            // Returns a new card only for type 1758, matching getCardType, and null otherwise.
            if (i == 1758) {
                return new VideoComboCard(context, uiEventHandler);
            }
            return null;
        }
    };
    private Article article;
    public FrameLayout.LayoutParams coverLayoutParams;
    public FrameLayout coverContainer;
    public LinearLayout contentLayout;
    public View maskView;
    public ImageView playButton;
    private FavoriteIconView thumbnailView;

    private ImageViewEx imageView;
    /**
     * Both paddings are computed once, when the class loads, and each is subtracted twice from the
     * screen width to size the cover.
     */
    public static final int outerPadding = DimenUtils.dpToPx(14.0f);
    public static final int innerPadding = DimenUtils.dpToPx(5.0f);
    public TextView titleView;
    public TextView videoCountView;
    public TextView videoTipView;

    public VideoComboCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    /**
     * Static accessors that the anonymous click listener uses to read the inherited entity and
     * handler fields.
     */
    public static ContentEntity contentEntityOf(VideoComboCard card) {
        return card.mContentEntity;
    }

    public static UiEventHandler uiEventHandlerOf(VideoComboCard card) {
        return card.mUiEventHandler;
    }

    @Override
    public final int getCardType() {
        return 1758;
    }

    /**
     * Returns early on null or non-Article data. The cover is updated only when a first thumbnail
     * exists, but the count, tip and title are set for any TopicCards. A card with an empty
     * thumbnail list therefore gets new text while keeping the previous image.
     */
    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        if (contentEntity == null || contentEntity.getBizData() == null || !(contentEntity.getBizData() instanceof Article)) {
            return;
        }
        this.article = (Article) contentEntity.getBizData();
        Article article2 = this.article;
        if (article2 instanceof TopicCards) {
            List<IflowItemImage> list = article2.thumbnails;
            if (list != null && list.size() > 0 && list.get(0) != null) {
                IflowItemImage iflowItemImage = list.get(0);
                imageView.setResolutionType(1f);
                imageView.requestLayout();
                // Gives the square side; for example, a 1080 px screen with outerPadding 42 and
                // innerPadding 15 gives (1080 - 84 - 30) / 2 = 483. The thumbnail becomes i by i
                // whatever the image's own ratio. The optimal size check only decides whether it
                // is resized.
                int i = ((DisplayHelper.displayMetrics.widthPixels - (outerPadding * 2)) - (innerPadding * 2)) / 2;
                if (iflowItemImage.optimal_height > 0 && iflowItemImage.optimal_width > 0) {
                    FavoriteIconView favoriteIconView = thumbnailView;
                    favoriteIconView.width = i;
                    favoriteIconView.height = i;
                }
                thumbnailView.setImageUrl(iflowItemImage.url);
            }
            videoCountView.setText(String.valueOf(article.news_list_count));
            videoTipView.setText(ResUtils.getString("iflow_videocombo_videos_tip"));
            titleView.setText(article.title);
        }
    }

    @Override
    public final void onCreate(Context context) {
        // Same side length as onBind computes, so the mask here matches the thumbnail size set
        // there.
        int j = ((DisplayHelper.displayMetrics.widthPixels - (outerPadding * 2)) - (innerPadding * 2)) / 2;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setLines(2);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        LightingColorFilter lightingFilter = ResUtils.nightColorFilter;
        titleView.setTextSize(0, (float) DimenUtils.dpToPx(14));
        coverContainer = new FrameLayout(context);
        imageView = new ImageViewEx(context);
        thumbnailView = new FavoriteIconView(context,imageView,false);
        // This wrap-content params object serves the thumbnail inside the cover and later
        // contentLayout on the card, so any change to it affects both.
        coverLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        coverContainer.addView(this.thumbnailView, coverLayoutParams);
        maskView = new View(context);
        maskView.setBackgroundColor(ColorResolver.getColor("iflow_video_combo_card_bg_color"));
        coverContainer.addView(maskView, new FrameLayout.LayoutParams(j, j));
        videoCountView = new TextView(context);
        videoTipView = new TextView(context);
        videoCountView.setIncludeFontPadding(false);
        videoCountView.setTypeface(Typeface.DEFAULT_BOLD);
        videoCountView.setTextSize(0, (float) DimenUtils.dpToPx(14));
        videoTipView.setTypeface(Typeface.DEFAULT_BOLD);
        videoTipView.setTextSize(0, (float) DimenUtils.dpToPx(12));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        LayoutBuilder builder = new LayoutBuilder(linearLayout);
        builder.commit();
        builder.view = this.videoCountView;
        builder.apply();
        builder.centerVertical();
        int countMargin = DimenUtils.dpToPx(4);
        builder.params().rightMargin = countMargin;
        builder.apply();
        builder.commit();
        builder.view = this.videoTipView;
        builder.apply();
        builder.build();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, ResUtils.getDimensionPixelSize(R.dimen.iflow_ucshow_like_widget_height));
        layoutParams.leftMargin = DimenUtils.dpToPx(7.5f);
        layoutParams.bottomMargin = DimenUtils.dpToPx(8);
        // Gravity 83 is BOTTOM|LEFT, which puts the count row in the cover's bottom-left corner.
        // The 20 dp play button takes the bottom-right through gravity 85.
        layoutParams.gravity = 83;
        coverContainer.addView(linearLayout, layoutParams);
        this.playButton = new ImageView(getContext());
        int a2 = DimenUtils.dpToPx(20);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(a2, a2);
        layoutParams2.rightMargin = DimenUtils.dpToPx(8);
        layoutParams2.bottomMargin = DimenUtils.dpToPx(8);
        layoutParams2.gravity = 85;
        coverContainer.addView(this.playButton, layoutParams2);
        contentLayout.addView(coverContainer, new LinearLayout.LayoutParams(-2, -2));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2,-2);
        layoutParams3.topMargin = DimenUtils.dpToPx(5);
        layoutParams3.gravity = Gravity.TOP;
        contentLayout.addView(titleView, layoutParams3);
        addView(contentLayout, coverLayoutParams);
        // A click that isFastClick reports is ignored. Otherwise event 335 carries the bound
        // entity under KEY_CONTENT_ENTITY.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!IdParser.isFastClick()) {
                    EventParams eventParams = EventParams.obtain();
                    eventParams.put(ContentKeys.KEY_CONTENT_ENTITY, VideoComboCard.contentEntityOf(VideoComboCard.this));
                    VideoComboCard.uiEventHandlerOf(VideoComboCard.this).handleEvent(335, eventParams, null);
                }
            }
        });
    }

    /**
     * The count is yellow and the tip white over the cover. The title below the cover is gray.
     */
    @Override
    public final void onThemeChanged() {
        this.thumbnailView.onThemeChanged();
        this.videoCountView.setTextColor(ResUtils.getColor("default_yellow", null));
        this.videoTipView.setTextColor(ResUtils.getColor("default_white", null));
        this.titleView.setTextColor(ResUtils.getColor("default_gray", null));
        this.playButton.setImageDrawable(ResUtils.getDrawable("infoflow_play_btn_combo.png", null));
    }

    /**
     * Empty body, so a decorator passed in is not applied to this card.
     */
    @Override
    public final void setCardViewDecorator(CardViewDecorator decorator) {
    }

    /**
     * Empty body, so no image unbinding happens for this card.
     */
    @Override
    public final void unBindImageView() {
    }
}
