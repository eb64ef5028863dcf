/*
 * Builds and fills a feed card for a video collection that shows one large cover image stacked
 * over two offset backing shapes, with a title bar above. The factory returns a card only for type
 * 1759, the value getCardType reports. onCreate builds the view tree once and keeps the child
 * views in fields. onBind then fills those views from a TopicCards article and its first
 * thumbnail, and onThemeChanged reapplies colours and drawables. onCreate must run before onBind
 * or onThemeChanged, because both use the fields it sets.
 */
package com.uc.ark.extend.videocombo;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bd.DisplayHelper;

import com.mini.browser.R;
import com.uc.ark.base.ui.widget.ImageViewEx;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.RecoReason;
import com.uc.ark.sdk.components.card.model.TopicCards;
import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.ark.sdk.components.card.ui.widget.CardTitleBar;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.UiEventHandler;

import hd.LayoutBuilder;

import ij.ResUtils;

import java.util.List;

import theme.ColorResolver;

import uc.FavoriteIconView;

import h30.DimenUtils;

public class VideoComboBigCard extends BaseCommonCard {
    /**
     * Returns a new card only when asked for type 1759, and null for any other id.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int i) {
            if (i == 1759) {
                return new VideoComboBigCard(context, uiEventHandler);
            }
            return null;
        }
    };
    /**
     * Article from the last binding that passed checkDataValid.
     */
    private Article article;
    public FrameLayout bodyContainer;
    public FrameLayout coverContainer;
    public View frontShapeView;
    public View backShapeView;
    private FavoriteIconView thumbnailView;

    private ImageViewEx imageView;
    public View maskView;
    public ImageView playButton;
    private CardTitleBar titleBar;
    public TextView titleView;
    public TextView videoCountView;
    public TextView videoTipView;

    public VideoComboBigCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final int getCardType() {
        return 1759;
    }

    /**
     * The delete listener is set whenever checkDataValid passes. Everything else is updated only
     * when the data is a TopicCards with a non-null first thumbnail. Otherwise the views keep what
     * they showed before, including text from an earlier binding.
     */
    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        if (checkDataValid(contentEntity)) {
            this.titleBar.setDeleteButtonListener(buildDeleteClickListener(contentEntity));
            this.article = (Article) contentEntity.getBizData();
            Article article2 = this.article;
            if (article2 instanceof TopicCards) {
                List<IflowItemImage> list = article2.thumbnails;
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    IflowItemImage iflowItemImage = list.get(0);
                    // requestLayout follows setResolutionType so the image view is measured again
                    // with the new value.
                    imageView.setResolutionType(1.7956989f);
                    imageView.requestLayout();

                    // The thumbnail takes the full screen width, and its height is scaled by the
                    // image's ratio using integer division. For example, a 1080 px screen and an
                    // 800x450 image give 1080*450/800 = 607 px. When either optimal dimension is
                    // zero or less, the previous width and height stay in place.
                    int i = DisplayHelper.displayMetrics.widthPixels;
                    if (iflowItemImage.optimal_height > 0 && iflowItemImage.optimal_width > 0) {
                        FavoriteIconView favoriteIconView = this.thumbnailView;
                        favoriteIconView.width = i;
                        favoriteIconView.height = (i * iflowItemImage.optimal_height) / iflowItemImage.optimal_width;
                    }
                    this.thumbnailView.setImageUrl(iflowItemImage.url);
                    this.videoCountView.setText(String.valueOf(this.article.news_list_count));
                    this.videoTipView.setText(ResUtils.getString("iflow_videocombo_videos_tip"));
                    // The title bar shows the recommendation label when it is present and
                    // non-empty. Otherwise it shows the same default text as onCreate, so a
                    // rebound card does not keep an old label.
                    RecoReason recoReason = this.article.reco_reason;
                    if (!(recoReason == null || TextUtils.isEmpty(recoReason.label))) {
                        this.titleBar.setTitle(this.article.reco_reason.label);
                    } else {
                        this.titleBar.setTitle("EDITOR’S PICK");
                    }
                    this.titleView.setText(this.article.title);
                }
            }
        }
    }

    /**
     * Builds the fixed layout: the title bar, then a body frame whose height is the cover height
     * plus 20.5 dp. All sizes come from the screen width read here, once, at creation.
     */
    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        this.titleBar = new CardTitleBar(context);
        LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.iflow_hot_topic_title_bar_height));
        this.titleBar.setTitle("EDITOR’S PICK");
        addChildView(this.titleBar, titleBarParams);
        int g = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr);
        // i is the screen width minus the left and right item padding, and i3 is the cover height
        // derived from it. For example, width 1080 and padding 30 give i = 1020 and i3 =
        // (int)(1020 * 0.55688626) = 568.
        int i = DisplayHelper.displayMetrics.widthPixels - (g * 2);
        int i3 = (int) (((float) i) * 0.55688626f);
        this.bodyContainer = new FrameLayout(context);
        this.titleView = new TextView(context);
        // The title always takes exactly two lines and is ellipsized at the end. setTextSize unit
        // 0 means pixels, here converted from 16 dp.
        this.titleView.setLines(2);
        this.titleView.setMaxLines(2);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setIncludeFontPadding(false);
        this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        this.titleView.setTextSize(0, (float) DimenUtils.dpToPx(16));
        this.coverContainer = new FrameLayout(context);
        this.imageView = new ImageViewEx(context);
        // thumbnailView is built around imageView, which onBind adjusts directly before loading
        // the url.
        this.thumbnailView = new FavoriteIconView(context,imageView,false);
        this.coverContainer.addView(this.thumbnailView, new FrameLayout.LayoutParams(-1, -2));
        this.maskView = new View(context);
        this.maskView.setBackgroundColor(ColorResolver.getColor("iflow_video_combo_card_bg_color"));
        // The mask matches the i by i3 cover area. It sits above the thumbnail because FrameLayout
        // draws later children on top.
        this.coverContainer.addView(this.maskView, new FrameLayout.LayoutParams(i, i3));
        this.videoCountView = new TextView(context);
        this.videoTipView = new TextView(context);
        this.videoCountView.setIncludeFontPadding(false);
        this.videoCountView.setTypeface(Typeface.DEFAULT_BOLD);
        this.videoCountView.setTextSize(0, (float) DimenUtils.dpToPx(14));
        this.videoTipView.setTypeface(Typeface.DEFAULT_BOLD);
        this.videoTipView.setTextSize(0, (float) DimenUtils.dpToPx(12));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        // Builds a horizontal row of the count and the tip label. The count is centred vertically
        // and given a 4 dp right margin, which separates it from the tip added after it.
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
        layoutParams.rightMargin = DimenUtils.dpToPx(12.0f);
        layoutParams.topMargin = DimenUtils.dpToPx(9.0f);
        // Gravity 53 is TOP|RIGHT, which pins the count row to the cover's top-right corner.
        layoutParams.gravity = 53;
        this.coverContainer.addView(linearLayout, layoutParams);
        this.playButton = new ImageView(getContext());
        int a2 = DimenUtils.dpToPx(40);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(a2, a2);
        layoutParams2.rightMargin = DimenUtils.dpToPx(12.0f);
        layoutParams2.bottomMargin = DimenUtils.dpToPx(10.0f);
        // Gravity 85 is BOTTOM|RIGHT, which puts the 40 dp play button in the bottom-right corner.
        layoutParams2.gravity = 85;
        this.coverContainer.addView(this.playButton, layoutParams2);
        // Gravity 87 is BOTTOM|FILL_HORIZONTAL. The 64 dp right margin clears the play button,
        // which takes 40 dp plus its 12 dp margin, 52 dp in all.
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams3.leftMargin = DimenUtils.dpToPx(12.0f);
        layoutParams3.rightMargin = DimenUtils.dpToPx(64);
        layoutParams3.bottomMargin = DimenUtils.dpToPx(7.5f);
        layoutParams3.gravity = 87;
        this.coverContainer.addView(this.titleView, layoutParams3);
        this.frontShapeView = new View(getContext());
        this.backShapeView = new View(getContext());
        this.frontShapeView.setBackgroundDrawable(ResUtils.getDrawable("video_combo_card_shape.xml", null));
        this.backShapeView.setBackgroundDrawable(ResUtils.getDrawable("video_combo_card_shape.xml", null));
        // The front shape is inset 7 dp per side and is 5 dp taller than the cover. The back shape
        // is inset 17 dp and is 10 dp taller. Both extend below the cover as two narrowing layers,
        // and gravity 48 (TOP) aligns all three at the top.
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(i - (DimenUtils.dpToPx(7) * 2), i3 + DimenUtils.dpToPx(5));
        layoutParams4.leftMargin = DimenUtils.dpToPx(7);
        layoutParams4.rightMargin = DimenUtils.dpToPx(7);
        layoutParams4.gravity = 48;
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(i - (DimenUtils.dpToPx(17) * 2), i3 + DimenUtils.dpToPx(10));
        layoutParams5.leftMargin = DimenUtils.dpToPx(17);
        layoutParams5.rightMargin = DimenUtils.dpToPx(17);
        layoutParams5.gravity = 48;
        // Order matters here: back shape, then front shape, then cover, so each later view draws
        // over the earlier ones.
        this.bodyContainer.addView(this.backShapeView, layoutParams5);
        this.bodyContainer.addView(this.frontShapeView, layoutParams4);
        this.bodyContainer.addView(this.coverContainer, new LinearLayout.LayoutParams(-2, -2));
        // The body height is the cover height plus 20.5 dp, which leaves room for the back shape's
        // extra 10 dp below the cover.
        addChildView(this.bodyContainer, new ViewGroup.LayoutParams(-1, DimenUtils.dpToPx(20.5f) + i3));
    }

    /**
     * Sets the text colours and play icon, and fetches the shape backgrounds again so they are
     * rebuilt after a theme change.
     */
    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        this.thumbnailView.onThemeChanged();
        this.videoCountView.setTextColor(ResUtils.getColor("default_yellow", null));
        this.videoTipView.setTextColor(ResUtils.getColor("default_white", null));
        this.titleView.setTextColor(ResUtils.getColor("default_white", null));
        this.playButton.setImageDrawable(ResUtils.getDrawable("infoflow_play_btn_combo.png", null));
        this.titleBar.onThemeChanged();
        this.frontShapeView.setBackgroundDrawable(ResUtils.getDrawable("video_combo_card_shape.xml", null));
        this.backShapeView.setBackgroundDrawable(ResUtils.getDrawable("video_combo_card_shape.xml", null));
    }
}
