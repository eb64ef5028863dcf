/*
 * Feed card that shows a topic title and a row of up to three square video thumbnails. onCreate
 * inflates the layout, computes one cell size and builds the three thumbnail views. That method
 * must run first, because binding, clicks and theme refreshes all use the views it stores. onBind
 * fills the cells from TopicCards data and tags each cell with its article id. Clicks go to the
 * TopicActions service found through ServiceLocator and send a card stat, and theme changes
 * reapply named drawables and colors.
 */
package com.uc.module.iflow.business.discoverysquare.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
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
import com.uc.ark.sdk.components.stat.CardStatHelper;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.CardViewDecorator;
import gj.UiEventHandler;

import h30.DimenUtils;

import ij.ResUtils;

import java.util.List;

import service.ServiceLocator;

import q40.TopicActions;

import uc.FavoriteIconView;

public class DiscoverySquareTopicCard extends AbstractCard implements View.OnClickListener {
    /**
     * Builds this card only for the type that getCardType returns, and returns null for any other
     * type.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            if (cardType == 350377806) {
                return new DiscoverySquareTopicCard(context, uiEventHandler);
            }

            return null;
        }
    };

    public ImageView endMask;
    public ImageView iconArrow;
    /**
     * Position from the bound entity, sent as a string with every stat this card reports.
     */
    public int itemIndex;
    /**
     * Side length in pixels shared by every mask and thumbnail cell.
     */
    public int itemSize;
    /**
     * Loaded once in onCreate and reused by all three masks on every theme refresh.
     */
    public Drawable maskBackground;
    public ImageView middleMask;
    public ImageView playMiddleIconEx;
    public View rootView;
    public ImageView startMask;
    public ImageView topicIcon;
    public TextView topicTitle;
    private ImageViewEx endVideoIcon;
    public FrameLayout endVideoLayout;
    private FavoriteIconView endVideoView;
    public View line;
    private ImageViewEx middleVideoIcon;
    public FrameLayout middleVideoLayout;
    private FavoriteIconView middleVideoView;
    public ImageView playEndIcon;
    public ImageView playStartIcon;
    private ImageViewEx startVideoIcon;
    public FrameLayout startVideoLayout;
    private FavoriteIconView startVideoView;
    /**
     * Last TopicCards bound. It stays null until a TopicCards bind happens, and clicks and attach
     * stats read it.
     */
    private TopicCards topicCards;

    public DiscoverySquareTopicCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    /**
     * Left empty, so any decorator passed in is dropped.
     */
    @Override
    public void setCardViewDecorator(CardViewDecorator cardViewDecorator) {
    }

    @Override
    public void onCreate(Context context) {
        // Inflated with no parent and added to the card at the end of onCreate with full width and
        // wrapped height.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.discovery_square_topic_card, null);
        this.line = this.rootView.findViewById(R.id.line);
        this.rootView.setOnClickListener(this);
        this.topicIcon = this.rootView.findViewById(R.id.topic_icon);
        this.topicTitle = this.rootView.findViewById(R.id.topic_title);
        this.iconArrow = this.rootView.findViewById(R.id.topic_arrow);
        // Not reloaded in refreshThemeResources, so theme changes keep this same drawable for the
        // masks.
        this.maskBackground = getResources().getDrawable(R.drawable.discovery_square_topic_card_mask_bg);

        this.playStartIcon = this.rootView.findViewById(R.id.play_start_iv);
        this.playMiddleIconEx = this.rootView.findViewById(R.id.play_middle_iv);
        this.playEndIcon = this.rootView.findViewById(R.id.play_end_iv);

        // The card and video margins are each taken twice, and the rest is split into three. With
        // a width of 1080, a card margin of 24 and a video margin of 12, the size is
        // (1080-48-24)/3 = 336. Integer division drops any remainder.
        this.itemSize = ((DimenUtils.getScreenWidth() - (2 * ResUtils.getDimenPixel(R.dimen.infoflow_topics_card_margin))) - (2 * ResUtils.getDimenPixel(R.dimen.infoflow_topics_video_margin))) / 3;

        this.startMask = this.rootView.findViewById(R.id.topic_start_mask);
        // Each mask is set to the itemSize square, which is the same size given to the thumbnail
        // views below.
        FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) this.startMask.getLayoutParams();
        layoutParam.width = this.itemSize;
        layoutParam.height = this.itemSize;
        this.startMask.setLayoutParams(layoutParam);

        this.middleMask = this.rootView.findViewById(R.id.topic_middle_mask);
        FrameLayout.LayoutParams layoutParam2 = (FrameLayout.LayoutParams) this.startMask.getLayoutParams();
        layoutParam2.width = this.itemSize;
        layoutParam2.height = this.itemSize;
        this.middleMask.setLayoutParams(layoutParam2);

        this.endMask = this.rootView.findViewById(R.id.topic_end_mask);
        FrameLayout.LayoutParams layoutParam3 = (FrameLayout.LayoutParams) this.startMask.getLayoutParams();
        layoutParam3.width = this.itemSize;
        layoutParam3.height = this.itemSize;
        this.endMask.setLayoutParams(layoutParam3);

        // Each cell is a square rounded ImageViewEx wrapped in a FavoriteIconView. It is inserted
        // at index 0 of its FrameLayout, so it is drawn beneath the group's other children.
        this.startVideoIcon = new ImageViewEx(context);
        this.startVideoIcon.setResolutionType(1.0f);
        this.startVideoIcon.setCorner(ResUtils.getDimenPixel(R.dimen.infoflow_topics_video_radius));
        this.startVideoLayout = this.rootView.findViewById(R.id.video_start_group);
        this.startVideoView = new FavoriteIconView(context, this.startVideoIcon, false);
        this.startVideoView.setId(R.id.video_start_iv);
        this.startVideoLayout.addView(this.startVideoView, 0, new FrameLayout.LayoutParams(this.itemSize, this.itemSize));
        // Clicks register on the group, not on the inner view, because onClick reads the article
        // id from the group's tag.
        this.startVideoLayout.setOnClickListener(this);

        this.middleVideoIcon = new ImageViewEx(context);
        this.middleVideoIcon.setResolutionType(1.0f);
        this.middleVideoIcon.setCorner(ResUtils.getDimenPixel(R.dimen.infoflow_topics_video_radius));
        this.middleVideoLayout = this.rootView.findViewById(R.id.video_middle_group);
        this.middleVideoView = new FavoriteIconView(context, this.middleVideoIcon, false);
        this.middleVideoView.setId(R.id.video_middle_iv);
        this.middleVideoLayout.addView(this.middleVideoView, 0, new FrameLayout.LayoutParams(this.itemSize, this.itemSize));
        this.middleVideoLayout.setOnClickListener(this);

        this.endVideoIcon = new ImageViewEx(context);
        this.endVideoIcon.setResolutionType(1.0f);
        this.endVideoIcon.setCorner(ResUtils.getDimenPixel(R.dimen.infoflow_topics_video_radius));
        this.endVideoLayout = this.rootView.findViewById(R.id.video_end_group);
        this.endVideoView = new FavoriteIconView(context, this.endVideoIcon, false);
        this.endVideoView.setId(R.id.video_end_iv);
        this.endVideoLayout.addView(this.endVideoView, 0, new FrameLayout.LayoutParams(this.itemSize, this.itemSize));
        this.endVideoLayout.setOnClickListener(this);

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Called only after every view above is found. Running it earlier would touch null fields.
        refreshThemeResources();
        addView(this.rootView, linearLayoutParams);
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        // The base bind runs even for non-TopicCards data. That data then returns early and keeps
        // the previous topic and cells.
        super.onBind(contentEntity, bindArgs);
        if (contentEntity == null || contentEntity.getBizData() == null || !(contentEntity.getBizData() instanceof TopicCards)) {
            return;
        }
        this.topicCards = (TopicCards) contentEntity.getBizData();
        this.itemIndex = contentEntity.getItemIndex();
        this.topicTitle.setText(this.topicCards.special_name);
        List<Article> topicItems = this.topicCards.items;
        // Up to three articles fill the start, middle and end cells in order, and unused cells
        // become INVISIBLE so the row keeps its spacing. With zero articles nothing is rebound,
        // and a longer list shows only its first three articles.
        if (topicItems.size() == 1) {
            bindStartGroup(topicItems.get(0));
            this.middleVideoLayout.setVisibility(View.INVISIBLE);
            this.endVideoLayout.setVisibility(View.INVISIBLE);
        } else if (topicItems.size() == 2) {
            bindStartGroup(topicItems.get(0));
            Article mediumTopicItem = topicItems.get(1);
            this.middleVideoLayout.setVisibility(View.VISIBLE);
            // This tag is the id that onClick passes to TopicActions.
            this.middleVideoLayout.setTag(mediumTopicItem.id);
            bindVideoThumbnail(mediumTopicItem, this.middleVideoView);
            this.endVideoLayout.setVisibility(View.INVISIBLE);
        } else if (topicItems.size() >= 3) {
            bindStartGroup(topicItems.get(0));
            Article mediumTopicItem = topicItems.get(1);
            this.middleVideoLayout.setVisibility(View.VISIBLE);
            this.middleVideoLayout.setTag(mediumTopicItem.id);
            bindVideoThumbnail(mediumTopicItem, this.middleVideoView);
            Article smallTopicItem = topicItems.get(2);
            this.endVideoLayout.setVisibility(View.VISIBLE);
            this.endVideoLayout.setTag(smallTopicItem.id);
            bindVideoThumbnail(smallTopicItem, this.endVideoView);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Sends an attach stat each time the view attaches, using the current topic and item
        // index.
        CardStatHelper.statCardAction(this.topicCards, "2201", String.valueOf(this.itemIndex), String.valueOf(0), null);
    }

    @Override
    public void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        // All three views are unbound, including cells hidden by the last bind.
        this.startVideoView.unbind();
        this.middleVideoView.unbind();
        this.endVideoView.unbind();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_start_group || v.getId() == R.id.video_middle_group || v.getId() == R.id.video_end_group) {
            // The tag holds the article id set in onBind for that cell.
            String id = (String) v.getTag();
            ((TopicActions) ServiceLocator.get(TopicActions.class)).onTopicClick(this.topicCards, id, this.topicCards.special_name);
            CardStatHelper.statCardAction(this.topicCards, "2101", String.valueOf(this.itemIndex), String.valueOf(0), "item");
        } else if (v.getId() == R.id.topic) {
            ((TopicActions) ServiceLocator.get(TopicActions.class)).onTopicClick(this.topicCards, "0", this.topicCards.special_name);
            CardStatHelper.statCardAction(this.topicCards, "2101", String.valueOf(this.itemIndex), String.valueOf(0), "topic");
        }
    }

    @Override
    public void onThemeChanged() {
        // The child views refresh before the card reapplies its own resources.
        this.startVideoView.onThemeChanged();
        this.middleVideoView.onThemeChanged();
        this.endVideoView.onThemeChanged();
        refreshThemeResources();
    }

    @Override
    public void unBindImageView() {
    }

    @Override
    public int getCardType() {
        return 350377806;
    }

    /**
     * Uses only the first thumbnail. A null or empty list, or a null first entry, returns early
     * and leaves the view's previous image and size unchanged.
     */
    public void bindVideoThumbnail(Article mediumTopicItem, FavoriteIconView videoView) {
        List<IflowItemImage> images = mediumTopicItem.thumbnails;
        if (images == null || images.size() <= 0 || images.get(0) == null) {
            return;
        }
        videoView.setImageUrl(images.get(0).url);
        videoView.width = this.itemSize;
        videoView.height = this.itemSize;
    }

    /**
     * Shown for any non-empty article list, since every branch of onBind binds the first article
     * here.
     */
    public void bindStartGroup(Article article) {
        this.startVideoLayout.setVisibility(View.VISIBLE);
        this.startVideoLayout.setTag(article.id);
        bindVideoThumbnail(article, this.startVideoView);
    }

    /**
     * Looks up drawables and colors by name on each call, so a later call picks up the current
     * theme.
     */
    public void refreshThemeResources() {
        this.iconArrow.setImageDrawable(ResUtils.getDrawable("plaza_star_head_arrow.svg", null));
        this.topicIcon.setImageDrawable(ResUtils.getDrawable("plaza_topic_icon.svg", null));
        this.topicTitle.setTextColor(ResUtils.getColor("default_darkgray", null));
        this.playStartIcon.setImageDrawable(ResUtils.getDrawable("plaza_topic_play.svg", null));
        this.playMiddleIconEx.setImageDrawable(ResUtils.getDrawable("plaza_topic_play.svg", null));
        this.playEndIcon.setImageDrawable(ResUtils.getDrawable("plaza_topic_play.svg", null));
        this.startMask.setImageDrawable(this.maskBackground);
        this.middleMask.setImageDrawable(this.maskBackground);
        this.endMask.setImageDrawable(this.maskBackground);
        this.line.setBackgroundColor(ResUtils.getColor("default_gray10", null));
    }
}
