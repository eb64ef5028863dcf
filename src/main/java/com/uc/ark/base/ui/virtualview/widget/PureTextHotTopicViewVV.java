/*
 * Shows a topic card with four title slots and a more-topics entry, backed by a TopicCards entity.
 * onBind keeps only the Article items and turns each one into a TopicItem, marked hot when its
 * tag_text_2 equals "hot" in any letter case. It hands these, together with the raw item count, to
 * the TopicView base. Taps come back through onTopicClick, and each of the four slots maps to an
 * index from 0 to 3 in that Article-only order. clickListItem turns the index back into the
 * original item before sending event 28, and the more slot sends event 260 with the entrance data
 * and a localized title.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.text.TextUtils;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.model.TopicCards;

import di.TopicView;
import di.TopicItem;

import gj.BindArgs;
import gj.UiEventHandler;

import java.util.ArrayList;

import tj.ContentKeys;

import wj.EventParams;

import ij.ResUtils;

/**
 * 纯文本热门话题卡片
 */
public class PureTextHotTopicViewVV extends TopicView implements IWidget,
        TopicView.TouchEventDelegate {
    private ContentEntity mEntity;
    private UiEventHandler mUiEventHandler;
    /**
     * The list position from the bind args, sent with every item click.
     */
    private int mCardPosition;
    private final String TAG = "PureTextHotTopicViewVV";
    /**
     * Set on each valid bind and read by both clickListItem and the more slot.
     */
    private TopicCards mCardData;

    public PureTextHotTopicViewVV(Context context) {
        super(context);
        setTopicClickListener(this);
    }

    /**
     * index is the position in the filtered list of Article items. A slot with no matching item
     * is ignored.
     */
    private void clickListItem(int index) {
        Object item = null;
        // n counts only Article entries, and n++ runs only when the instanceof test passes. For
        // items [Article, other, Article], index 1 therefore resolves to the third item.
        for (int i = 0, n = 0; i < mCardData.items.size(); i++) {
            if (mCardData.items.get(i) instanceof Article && n++ == index) {
                item = mCardData.items.get(i);
                break;
            }
        }
        if (item == null) {
            return;
        }
        // The event carries the matched Article from the raw list, not the TopicItem built in
        // onBind.
        EventParams eventParams = EventParams.obtain();
        eventParams.put(ContentKeys.ENTITY, mEntity);
        eventParams.put(ContentKeys.ITEM,
                item);
        eventParams.put(ContentKeys.POSITION, mCardPosition);
        mUiEventHandler.handleEvent(28, eventParams, null);
        eventParams.recycle();
    }

    /**
     * True only for a non-null entity whose biz data is a TopicCards; otherwise onBind does
     * nothing.
     */
    public boolean checkDataValid(ContentEntity contentEntity) {
        return contentEntity != null && contentEntity.getBizData() instanceof TopicCards;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs,
                       ViewBase viewBase) {
        if (!checkDataValid(contentEntity)) {
            return;
        }
        mEntity = contentEntity;
        mCardData = (TopicCards) mEntity.getBizData();
        mCardPosition = bindArgs.getPosition();
        ArrayList<TopicItem> topicItemList = new ArrayList<>();
        for (int i = 0; i < mCardData.items.size(); i++) {
            if (mCardData.items.get(i) != null &&
                    mCardData.items.get(i) instanceof Article) {
                IFlowItem subItem =
                        (Article) mCardData.items.get(i);
                // A tag of "hot" in any case, such as "HOT", marks the title as hot; an empty or
                // missing tag does not.
                boolean isHot = !TextUtils.isEmpty(subItem.tag_text_2) &&
                        "hot".equalsIgnoreCase(subItem.tag_text_2);
                TopicItem topicItem = new TopicItem(subItem.title, null, isHot);
                topicItemList.add(topicItem);
            }
        }
        // The second argument is the size of the unfiltered list, which is larger than the number
        // of TopicItems when the list has non-Article entries.
        updateUI(topicItemList, mCardData.items.size());
    }

    @Override
    public void onParseValueFinished(String s) {

    }

    @Override
    public void onTopicClick(TopicSlot topicSlot) {
        // The slot indexes follow the order TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        // matching the Article-only order built in onBind.
        switch (topicSlot) {
            case TOP_LEFT:
                clickListItem(0);
                break;
            case TOP_RIGHT:
                clickListItem(1);
                break;
            case BOTTOM_LEFT:
                clickListItem(2);
                break;
            case BOTTOM_RIGHT:
                clickListItem(3);
                break;
            case MORE_TOPIC:
                EventParams eventParams = EventParams.obtain();
                // topic_entrance must be non-null when the more slot is tapped.
                eventParams.put(ContentKeys.TOPIC_ENTER_DATA,
                        mCardData.topic_entrance.enter_data);
                eventParams.put(ContentKeys.TOPIC_TITLE,
                        ResUtils.getString("pure_text_hot_topic_more_topics"));
                mUiEventHandler.handleEvent(260, eventParams, null);
                eventParams.recycle();
                break;
        }
    }

    @Override
    public void onUnbind() {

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

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
    }
}
