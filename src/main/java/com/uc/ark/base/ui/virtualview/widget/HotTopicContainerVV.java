/*
 * Shows a hot-topic card using one of three prebuilt layouts, for one, two or four topics. All
 * three are created up front and hidden. onBind checks that the entity carries TopicCards, then
 * shows the layout that fits the item count, resets and hides the others, and fills the visible
 * one. Clicks come back through onTopicClick, which packs the entity, the tapped article and the
 * card position into an event for the handler given to setUIHandler.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.TopicCards;

import di.FourHotTopicsItem;
import di.OneHotTopicItem;
import di.SimpleTopicData;
import di.TopicItemHost;
import di.TwoHotTopicsItem;

import gj.BindArgs;
import gj.UiEventHandler;

import java.util.ArrayList;

import tj.ContentKeys;

import wj.EventParams;

public class HotTopicContainerVV extends LinearLayout implements IWidget, TopicItemHost.OnTopicClickListener
{
    private static final String TAG = "HotTopicContainer";
    protected UiEventHandler mUiEventHandler;
    private Context mContext;
    private OneHotTopicItem mOneHotTopicItem;
    private TwoHotTopicsItem mTwoHotTopicsItem;
    private FourHotTopicsItem mFourHotTopicsItem;
    private View mOneHotTopicItemView;
    private View mTwoHotTopicsItemView;
    private View mFourHotTopicsItemView;
    private TopicCards mCardData;
    private int mCardPosition;
    private ContentEntity mEntity;

    public HotTopicContainerVV(final Context context) {
        super(context);
        this.mContext = context;
        this.init();
    }

    /**
     * Converts the first count items into title and first-thumbnail pairs, using a null image when
     * no thumbnail exists. Non-Article or null items are skipped, so the list can be shorter than
     * count. The caller must ensure items holds at least count entries.
     */
    private ArrayList<SimpleTopicData> getSimpleTopicDataList(final TopicCards topicCards, final int count) {
        final ArrayList<SimpleTopicData> list = new ArrayList<SimpleTopicData>();
        for (int i = 0; i < count; ++i) {
            if (topicCards.items.get(i) instanceof Article) {
                final Article article = topicCards.items.get(i);
                if (article != null) {
                    String imageUrl = null;
                    if (article.thumbnails != null && article.thumbnails.size() > 0 && article.thumbnails.get(0) != null) {
                        imageUrl = article.thumbnails.get(0).url;
                    }
                    list.add(new SimpleTopicData(article.title, imageUrl, false));
                }
            }
        }
        return list;
    }

    /**
     * All three layouts are added once, full width and wrap-content height, and set to GONE.
     * onBind then only toggles visibility instead of rebuilding views.
     */
    private void init() {
        this.mOneHotTopicItem = new OneHotTopicItem(this.mContext, this);
        this.mOneHotTopicItemView = this.mOneHotTopicItem.view;
        this.addView(this.mOneHotTopicItemView, new LinearLayout.LayoutParams(-1,-2));
        this.mOneHotTopicItemView.setVisibility(8);
        this.mTwoHotTopicsItem = new TwoHotTopicsItem(this.mContext, this);
        this.mTwoHotTopicsItemView = this.mTwoHotTopicsItem.view;
        this.addView(this.mTwoHotTopicsItemView, new LinearLayout.LayoutParams(-1,-2));
        this.mTwoHotTopicsItemView.setVisibility(8);
        this.mFourHotTopicsItem = new FourHotTopicsItem(this.mContext, this);
        this.mFourHotTopicsItemView = this.mFourHotTopicsItem.view;
        this.addView(this.mFourHotTopicsItemView, new LinearLayout.LayoutParams(-1,-2));
        this.mFourHotTopicsItemView.setVisibility(8);
    }

    /**
     * Null-safe: a null entity or non-TopicCards data makes onBind return without changing
     * anything.
     */
    public boolean checkDataValid(final ContentEntity contentEntity) {
        return contentEntity != null && contentEntity.getBizData() instanceof TopicCards;
    }

    @Override
    public void onBind(final ContentEntity mEntity, final BindArgs bindArgs, final ViewBase viewBase) {
        if (!this.checkDataValid(mEntity)) {
            return;
        }
        this.mCardData = (TopicCards)mEntity.getBizData();
        // The position and entity are kept for onTopicClick, which reports them with the tapped
        // article.
        this.mCardPosition = bindArgs.getPosition();
        this.mEntity = mEntity;
        final int size = this.mCardData.items.size();
        // Four or more items use the four-topic layout with only the first four, so six items show
        // four. Two or three items use the two-topic layout with the first two. Exactly one uses
        // the single layout.
        if (size >= 4) {
            this.mOneHotTopicItemView.setVisibility(8);
            this.mOneHotTopicItem.reset();
            this.mTwoHotTopicsItemView.setVisibility(8);
            this.mTwoHotTopicsItem.reset();
            this.mFourHotTopicsItemView.setVisibility(0);
            this.mFourHotTopicsItem.bind(this.getSimpleTopicDataList(this.mCardData, 4));
        }
        else if (size >= 2) {
            this.mOneHotTopicItemView.setVisibility(8);
            this.mOneHotTopicItem.reset();
            this.mTwoHotTopicsItemView.setVisibility(0);
            this.mFourHotTopicsItemView.setVisibility(8);
            this.mFourHotTopicsItem.reset();
            this.mTwoHotTopicsItem.bind(this.getSimpleTopicDataList(this.mCardData, 2));
        }
        else if (size == 1) {
            this.mOneHotTopicItemView.setVisibility(0);
            this.mTwoHotTopicsItemView.setVisibility(8);
            this.mTwoHotTopicsItem.reset();
            this.mFourHotTopicsItemView.setVisibility(8);
            this.mFourHotTopicsItem.reset();
            if (this.mCardData.items.get(0) instanceof Article) {
                final Article article = this.mCardData.items.get(0);
                String imageUrl = null;
                if (article.thumbnails != null && article.thumbnails.size() > 0 && article.thumbnails.get(0) != null) {
                    imageUrl = article.thumbnails.get(0).url;
                }
                this.mOneHotTopicItem.bind(article.comment_count, article.read_count, article.title, imageUrl);
            }
        }
    }

    @Override
    public void onUnbind() {

    }

    /**
     * Null checks guard each layout, although init creates all three in the constructor.
     */
    @Override
    public void onThemeChanged() {
        if (this.mOneHotTopicItem != null) {
            this.mOneHotTopicItem.onThemeChanged();
        }
        if (this.mTwoHotTopicsItem != null) {
            this.mTwoHotTopicsItem.onThemeChanged();
        }
        if (this.mFourHotTopicsItem != null) {
            this.mFourHotTopicsItem.onThemeChanged();
        }
    }

    @Override
    public boolean processCommand(final int command, final EventParams eventParams, final EventParams eventParams2) {
        return false;
    }

    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    @Override
    public void setUIHandler(final UiEventHandler mUiEventHandler) {
        this.mUiEventHandler = mUiEventHandler;
    }

    @Override
    public void onParseValueFinished(final String s) {

    }

    @Override
    public void onTopicClick(final int position) {
        // The position is checked against the current item list before use, so a click that comes
        // after a rebind to fewer items is ignored.
        if (this.mCardData != null && this.mCardData.items != null && this.mCardData.items.size() > position) {
            final EventParams params = EventParams.obtain();
            params.put(ContentKeys.CONTENT_ENTITY, this.mEntity);
            params.put(ContentKeys.ARTICLE, this.mCardData.items.get(position));
            params.put(ContentKeys.POSITION, this.mCardPosition);
            // Event 28 is sent synchronously and the params are recycled right after, so the
            // handler must not keep them. A handler must also have been set, since it is called
            // without a null check.
            this.mUiEventHandler.handleEvent(28, params, null);
            params.recycle();
        }
    }
}
