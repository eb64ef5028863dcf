/*
 * Displays one article as a movie card, with a cover image and a title, and opens a topic when
 * tapped. onCreate builds the view tree and reads the card size from dimension resources. onBind
 * then fills the title and gives the first thumbnail to the image helper, sized to that card.
 * onUnbind releases the helper, and onThemeChanged reapplies the theme-dependent stroke. Taps on
 * the container reach onClick, which builds topic request parameters from the bound article and
 * passes them to TopicService.
 */
package com.uc.module.iflow.faceact.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.base.ui.widget.ImageViewEx;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.ui.AbstractCard;
import com.uc.ark.sdk.core.ICardView;

import displayutil.DisplayHelper;

import cardcore.BindArgs;
import cardcore.CardDecorator;
import cardcore.UiEventHandler;

import arkcommon.ResUtils;

import java.util.List;

import services.ServiceLocator;

import themeres.ColorResolver;

import topic.TopicService;

import topicmodel.TopicRequest;

import imagehelper.FavoriteIconView;

public class MovieCardView extends AbstractCard implements View.OnClickListener {
    /**
     * Builds a card only for the same type constant that getCardType returns, and returns null for
     * any other type.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            if (cardType != -619580203) {
                return null;
            }
            return new MovieCardView(context, uiEventHandler);
        }
    };
    /**
     * Holds the article from the latest binding that carried one. onClick reads it, so a click
     * expects a prior bind.
     */
    private Article article;
    private FavoriteIconView imageHelper;
    private ImageViewEx mCoverView;
    public LinearLayout mMainContainer;
    public TextView mTitleView;
    /**
     * Both sizes are read in onCreate and used for the cover's layout params and as the image size
     * handed to the helper in onBind.
     */
    public int movieCardHeight;
    public int movieCardWidth;

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        // Binding continues only when the entity carries an Article; otherwise nothing on this
        // card is updated here.
        if (contentEntity != null && contentEntity.getBizData() != null && (contentEntity.getBizData() instanceof Article)) {
            this.article = (Article) contentEntity.getBizData();
            this.mTitleView.setText(this.article.title);
            Article article = this.article;
            FavoriteIconView helper = this.imageHelper;
            List<IflowItemImage> list = article.thumbnails;
            // The image is set only when a first thumbnail exists and is non-null. Later
            // thumbnails are ignored.
            if (list != null && list.size() > 0 && list.get(0) != null) {
                helper.setImageUrl(list.get(0).url);
                helper.imageWidth = this.movieCardWidth;
                helper.imageHeight = this.movieCardHeight;
            }
        }
    }

    @Override
    public final void setCardViewDecorator(CardDecorator cardDecorator) {
    }

    @Override
    public final void onThemeChanged() {
        this.imageHelper.refreshTheme();
        // Applies the same stroke as onCreate, with the color re-read so it follows the current
        // theme.
        this.mCoverView.setStroke(DisplayHelper.dpToPx(1), ResUtils.getColor("faceact_topics_stroke_color", null));
    }

    @Override
    public final int getCardType() {
        return -619580203;
    }

    @Override
    public void onClick(View view) {
        String id = this.article.id;
        String topic_title = this.article.title;
        String channel_id = this.article.ch_id;
        // The topic id is taken from the article id, and the title and channel come from the same
        // article.
        TopicRequest.Params builder = new TopicRequest.Params();
        builder.entry = "7";
        builder.type = "topic";
        builder.topicId = id;
        builder.title = topic_title;
        builder.channelId = channel_id;
        ServiceLocator.get(TopicService.class).openTopic(builder);
    }

    @Override
    public final void unBindImageView() {
    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        // Releases the helper's image after the base unbind.
        this.imageHelper.unbind();
    }

    @Override
    public final void onCreate(Context context) {
        // Inflated without a parent, then added to the card at the end of onCreate with its own
        // layout params.
        this.mMainContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.movie_card_item, null);
        this.mTitleView = (TextView) this.mMainContainer.findViewById(R.id.name_tv);
        this.mTitleView.setTextColor(ColorResolver.getColor("default_gray"));
        this.movieCardWidth = ResUtils.getDimenInt(R.dimen.infoflow_movie_width);
        this.movieCardHeight = ResUtils.getDimenInt(R.dimen.infoflow_movie_height);
        this.mCoverView = new ImageViewEx(context);
        this.mCoverView.setCorner(ResUtils.getDimenInt(R.dimen.infoflow_topics_video_radius));
        // The helper wraps the cover view and is the view actually added to the container. It
        // shows nothing for errors or masks and a nine-patch background while loading.
        this.imageHelper = new FavoriteIconView(context, this.mCoverView, false);
        this.imageHelper.errorDrawable = null;
        this.imageHelper.maskDrawable = null;
        this.imageHelper.loadingDrawable = ColorResolver.getDrawable("discover_loading_bg.9.png");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.movieCardWidth, this.movieCardHeight);
        // Index 0 places the cover ahead of the inflated children, such as the title.
        this.mMainContainer.addView(this.imageHelper, 0, layoutParams);
        this.mMainContainer.setOnClickListener(this);
        // Reuses the variable for the container's own params: card width, wrap-content height (-2)
        // and a top margin from resources.
        layoutParams = new LinearLayout.LayoutParams(this.movieCardWidth, -2);
        layoutParams.topMargin = ResUtils.getDimenInt(R.dimen.infoflow_movie_card_margin);
        this.mCoverView.setStroke(DisplayHelper.dpToPx(1), ResUtils.getColor("faceact_topics_stroke_color", null));
        addView(this.mMainContainer, layoutParams);
    }

    public MovieCardView(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }
}
