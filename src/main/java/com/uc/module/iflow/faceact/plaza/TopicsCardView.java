/*
 * Renders a feed card for one topic with a title and up to two video thumbnails side by side, and
 * logs clicks and attach events. onCreate inflates the layout, works out one thumbnail size from
 * the screen width, and sizes the masks and both image helpers with it. onBind fills the title and
 * the first one or two articles of the bound TopicCards, storing each article id as the tag of its
 * video group. onClick reads that tag back to open the topic at that article, and theme changes
 * re-apply drawables and colours. onCreate must run before the other methods because it assigns
 * every view field they use.
 */
package com.uc.module.iflow.faceact.plaza;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.TopicCards;
import com.uc.ark.sdk.components.card.ui.AbstractCard;
import com.uc.ark.sdk.components.stat.CardStatHelper;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.CardViewDecorator;
import gj.UiEventHandler;

import ij.ResUtils;

import java.util.List;

import service.ServiceLocator;

import q40.TopicActions;

import uc.FavoriteIconView;

import h30.DimenUtils;

public class TopicsCardView extends AbstractCard implements View.OnClickListener {
    /**
     * Builds this card only for the type that getCardType returns; any other type gets null.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {

        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            if (cardType != 860016444) {
                return null;
            }
            return new TopicsCardView(context, uiEventHandler);
        }
    };
    public View contentView;
    public int itemHeight;
    public ImageView topicArrow;
    public ImageView topicIcon;
    public int itemIndex;
    public TextView topicTitle;
    /**
     * Data from the latest bind; it stays null until an entity carrying TopicCards biz data is
     * bound, and both the click and attach handlers read it.
     */
    private TopicCards topicCards;
    public Drawable maskDrawable;
    public ImageView playMiddleIv;
    public ImageView playStartIv;
    public ImageView topicMiddleMask;
    public ImageView topicStartMask;
    public ImageView middleCoverView;
    public ImageView startCoverView;

    public View lineView;
    public int itemWidth;
    public FrameLayout videoMiddleGroup;
    public FrameLayout videoStartGroup;
    private FavoriteIconView startVideoHelper;
    private FavoriteIconView middleVideoHelper;
    public final float ASPECT_RATIO = 0.5625f;

    public TopicsCardView(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final int getCardType() {
        return 860016444;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        // A null entity, or one whose biz data is missing or not TopicCards, leaves the card
        // showing whatever it held before.
        if (contentEntity != null && contentEntity.getBizData() != null && (contentEntity.getBizData() instanceof TopicCards)) {
            this.topicCards = (TopicCards) contentEntity.getBizData();
            this.itemIndex = contentEntity.getItemIndex();
            this.topicTitle.setText(this.topicCards.special_name);
            List<Article> list = this.topicCards.items;
            // One article fills the start slot and hides the middle slot with INVISIBLE (4), so
            // the slot still takes layout space. Two or more articles show only the first two, and
            // an empty list changes neither slot.
            if (list.size() == 1) {
                Article article = list.get(0);
                this.videoStartGroup.setVisibility(0);
                // The tag carries the article id to onClick.
                this.videoStartGroup.setTag(article.id);
                bindThumbnail(article, this.startVideoHelper);
                this.videoMiddleGroup.setVisibility(4);
            } else if (list.size() >= 2) {
                Article firstArticle = list.get(0);
                this.videoStartGroup.setVisibility(0);
                this.videoStartGroup.setTag(firstArticle.id);
                bindThumbnail(firstArticle, this.startVideoHelper);
                Article secondArticle = list.get(1);
                this.videoMiddleGroup.setVisibility(0);
                this.videoMiddleGroup.setTag(secondArticle.id);
                bindThumbnail(secondArticle, this.middleVideoHelper);
            }
        }
    }

    @Override
    public final void unBindImageView() {
    }

    /**
     * Loads only the first thumbnail, with corners rounded to the dimen radius. A null or empty
     * list, or a null first entry, leaves the helper as it was. Width and height are set again to
     * the size computed in onCreate.
     */
    public final void bindThumbnail(Article article, FavoriteIconView favoriteIconView) {
        List<IflowItemImage> list = article.thumbnails;
        if (list != null && list.size() > 0 && list.get(0) != null) {
            favoriteIconView.setImageUrl(list.get(0).url, new RoundedCorners(ResUtils.getDimenInt(R.dimen.infoflow_topics_video_radius)));
            favoriteIconView.width = this.itemWidth;
            favoriteIconView.height = this.itemHeight;
        }
    }

    @Override
    public void onClick(View view) {
        // Both video groups share this branch and take the article id from the tag set in onBind.
        // A click on the view with id topic passes "0" where an article id would go. Both paths
        // log code "2101" with the item index and a final label, "item" or "topic", that tells
        // them apart. Clicks on any other view do nothing.
        if (view.getId() == R.id.video_start_group || view.getId() == R.id.video_middle_group) {
            String articleId = (String) view.getTag();
            ((TopicActions) ServiceLocator.get(TopicActions.class)).onTopicClick(this.topicCards, articleId, this.topicCards.special_name);
            CardStatHelper.statCardAction(this.topicCards, "2101", String.valueOf(this.itemIndex), String.valueOf(0), "item");
        } else if (view.getId() == R.id.topic) {
            ((TopicActions) ServiceLocator.get(TopicActions.class)).onTopicClick(this.topicCards, "0", this.topicCards.special_name);
            CardStatHelper.statCardAction(this.topicCards, "2101", String.valueOf(this.itemIndex), String.valueOf(0), "topic");
        }
    }

    @Override
    public final void onCreate(Context context) {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.topics_card_item, null);
        this.lineView = this.contentView.findViewById(R.id.line);
        this.contentView.setOnClickListener(this);
        this.topicIcon = (ImageView) this.contentView.findViewById(R.id.topic_icon);
        this.topicTitle = (TextView) this.contentView.findViewById(R.id.topic_title);
        this.topicArrow = (ImageView) this.contentView.findViewById(R.id.topic_arrow);
        this.maskDrawable = getResources().getDrawable(R.drawable.topics_card_mask_bg);
        this.playStartIv = (ImageView) this.contentView.findViewById(R.id.play_start_iv);
        this.playMiddleIv = (ImageView) this.contentView.findViewById(R.id.play_middle_iv);
        // Two thumbnails share one row, so the width is the screen width minus both card margins
        // and one gap, halved. For example, a 1080 px screen with 30 px margins and a 20 px gap
        // gives (1080 - 60 - 20) / 2 = 500 px.
        this.itemWidth = ((DimenUtils.getScreenWidth() - (ResUtils.getDimenInt(R.dimen.infoflow_topics_card_margin) * 2)) - ResUtils.getDimenInt(R.dimen.infoflow_topics_video_margin)) / 2;
        // The height is 9/16 of the width, truncated: 0.5625 × 500 = 281.25, which becomes 281.
        this.itemHeight = (int) (0.5625f * ((float) this.itemWidth));
        this.topicStartMask = (ImageView) this.contentView.findViewById(R.id.topic_start_mask);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.topicStartMask.getLayoutParams();
        layoutParams.width = this.itemWidth;
        layoutParams.height = this.itemHeight;
        this.topicStartMask.setLayoutParams(layoutParams);
        this.topicMiddleMask = (ImageView) this.contentView.findViewById(R.id.topic_middle_mask);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.topicStartMask.getLayoutParams();
        layoutParams2.width = this.itemWidth;
        layoutParams2.height = this.itemHeight;
        this.topicMiddleMask.setLayoutParams(layoutParams2);
        this.startCoverView = new ImageView(context);
        this.videoStartGroup = (FrameLayout) this.contentView.findViewById(R.id.video_start_group);
        // The helper wraps the cover image. Adding it at index 0 of the group draws it beneath any
        // children the layout already placed there.
        this.startVideoHelper = new FavoriteIconView(context, this.startCoverView, false);
        this.startVideoHelper.width = this.itemWidth;
        this.startVideoHelper.height = this.itemHeight;
        this.startVideoHelper.placeholderName = "discover_movie_loading_bg.xml";
        this.startVideoHelper.setId(R.id.video_start_iv);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight);
        this.videoStartGroup.addView(this.startVideoHelper, 0, layoutParams3);
        this.videoStartGroup.setOnClickListener(this);
        this.middleCoverView = new ImageView(context);
        this.videoMiddleGroup = (FrameLayout) this.contentView.findViewById(R.id.video_middle_group);
        this.middleVideoHelper = new FavoriteIconView(context, this.middleCoverView, false);
        this.middleVideoHelper.width = this.itemWidth;
        this.middleVideoHelper.height = this.itemHeight;
        this.middleVideoHelper.placeholderName = "discover_movie_loading_bg.xml";
        this.middleVideoHelper.setId(R.id.video_middle_iv);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight);
        this.videoMiddleGroup.addView(this.middleVideoHelper, 0, layoutParams4);
        this.videoMiddleGroup.setOnClickListener(this);
        // Match parent width, wrap content height.
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
        applyThemeResources();
        addView(this.contentView, layoutParams5);
    }

    @Override
    public final void onThemeChanged() {
        // The helpers update first; then the arrow, icon, play and line resources are fetched
        // again from ResUtils so they follow the new theme.
        this.startVideoHelper.onThemeChanged();
        this.middleVideoHelper.onThemeChanged();
        applyThemeResources();
    }

    public final void applyThemeResources() {
        this.topicArrow.setImageDrawable(ResUtils.getDrawable("plaza_star_head_arrow.svg", null));
        this.topicIcon.setImageDrawable(ResUtils.getDrawable("plaza_topic_icon.svg", null));
        this.topicTitle.setTextColor(ResUtils.getColor("default_darkgray", null));
        this.playStartIv.setImageDrawable(ResUtils.getDrawable("plaza_topic_play.svg", null));
        this.playMiddleIv.setImageDrawable(ResUtils.getDrawable("plaza_topic_play.svg", null));
        // Both masks share the single Drawable loaded in onCreate, so theme changes reapply it but
        // do not reload it.
        this.topicStartMask.setImageDrawable(this.maskDrawable);
        this.topicMiddleMask.setImageDrawable(this.maskDrawable);
        this.lineView.setBackgroundColor(ResUtils.getColor("default_gray10", null));
    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        // Both helpers are unbound whether or not onBind filled them.
        this.startVideoHelper.unbind();
        this.middleVideoHelper.unbind();
    }

    @Override
    public final void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Logs code "2201" each time the card attaches, using the data and index from the latest
        // bind.
        CardStatHelper.statCardAction(this.topicCards, "2201", String.valueOf(this.itemIndex), String.valueOf(0), null);
    }

    @Override
    public final void setCardViewDecorator(CardViewDecorator cardViewDecorator) {
    }
}
