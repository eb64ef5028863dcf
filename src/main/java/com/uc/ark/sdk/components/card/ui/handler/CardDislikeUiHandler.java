/*
 * Handles dislike actions for the cards of one feed channel. It shows a dislike popup anchored to
 * the tapped control, and it removes disliked cards from the channel's item list. handleAction is
 * the entry point: actions 1 and 2 open a DislikePopup whose action view gets a click listener
 * bound to this handler and the card. Action 3 and DISLIKE notifications both go through
 * dislikeEntity, and action 332 removes a card matched within its own card type. dislikeEntity and
 * removeEntityOfType both edit the list returned by channelContext.getItems() and then notify the
 * channel's RecyclerAdapter of the removal. At most one popup is referenced at a time, and no new
 * popup is built while that one is showing.
 */
package com.uc.ark.sdk.components.card.ui.handler;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import adapter.RecyclerAdapter;

import cardkeys.ClickParams;
import tj.ContentKeys;
import channel.ChannelContext;

import com.uc.ark.annotation.LocalVar;
import com.uc.ark.annotation.Stat;
import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.model.ext.DislikeDataBean;
import com.uc.ark.sdk.components.card.model.ext.DislikeItem;
import com.uc.ark.sdk.components.card.ui.entity.TopicCardEntity;
import com.uc.ark.sdk.components.card.ui.widget.DislikePopup;

import wj.EventParams;
import json.JsonArray;
import json.JsonException;
import json.JsonObject;

import java.util.List;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationListener;
import notification.NotificationType;

import payload.PayloadBundle;

import requester.ContentRequester;

import ij.StatEventFactory;
import stat.StatModule.StatEvent;
import uihandler.BaseUiHandler;
import uihandler.DislikeButtonClickListener;
import uihandler.DislikeItemClickListener;
import uihandler.DislikeRequestCallback;

public class CardDislikeUiHandler extends BaseUiHandler {

    /**
     * Holds the most recent popup and is replaced on each new open request. handleAction checks it
     * to ignore taps while it is showing, and the static getPopup reads it.
     */
    private DislikePopup dislikePopup;
    // 监听“不感兴趣”消息，用于频道中删除 ContentEntity
    private NotificationListener notificationListener = new NotificationListener() {
        @Override
        public void onNotification(Notification2 notification) {
            // notification.data is cast straight to ContentEntity, so a DISLIKE sender has to put
            // a ContentEntity there.
            if (notification.id == NotificationType.DISLIKE) {
                ContentEntity contentEntity = (ContentEntity) notification.data;
                dislikeEntity(contentEntity);
            }
        }
    };

    /**
     * The listener is registered with the NotificationCenter singleton on every construction. Each
     * instance therefore hears DISLIKE for cards of any channel, and dislikeEntity drops those
     * whose channel id differs from this handler's channel.
     */
    public CardDislikeUiHandler(Context context, ChannelContext channelContext) {
        super(context, channelContext);
        NotificationCenter.getInstance().register(NotificationType.DISLIKE, notificationListener);
    }

    /**
     * Returns true for the ids 1, 2, 3 and 332, including cases that end up doing nothing, and
     * returns false for any other id.
     */
    @Override
    public final boolean handleAction(
            int id, EventParams params, EventParams outEnv) {

        Context context = this.context;

        switch (id) {
            case 1:
                ContentEntity contentEntity = (ContentEntity) params.get(
                        ContentKeys.CONTENT_ENTITY);
                View dislikeButton = (View) params.get(
                        ContentKeys.VIEW);
                Rect anchorRect = (Rect) params.get(
                        ContentKeys.ANCHOR_RECT);

                // A second tap while the popup is still up is consumed here, so two popups never
                // stack.
                if (dislikePopup != null && dislikePopup.isShowing()) {
                    return true;
                }

                // A card whose biz data is null gets no popup, but the action is still reported as
                // handled.
                IFlowItem item = (IFlowItem) contentEntity.getBizData();
                if (item != null) {
                    dislikePopup = new DislikePopup(anchorRect, context);
                    dislikePopup.actionView.setOnClickListener(
                            new DislikeButtonClickListener(this, contentEntity));
                    // The popup is placed by the anchor rect given at construction and is shown
                    // against the tapped view.
                    dislikePopup.show(dislikeButton);
                }
                return true;

            // Same flow as action 1. The only difference is the listener: DislikeItemClickListener
            // also receives the CLICK_PARAMS value taken from params.
            case 2:
                ContentEntity contentEntity1 = (ContentEntity) params.get(
                        ContentKeys.CONTENT_ENTITY);

                View dislikeEntry = (View) params.get(
                        ContentKeys.VIEW);

                Rect anchorRect1 = (Rect) params.get(
                        ContentKeys.ANCHOR_RECT);

                ClickParams clickParams = (ClickParams) params.get(
                        ContentKeys.CLICK_PARAMS);

                if (dislikePopup != null && dislikePopup.isShowing()) {
                    return true;
                }

                IFlowItem item1 = (IFlowItem) contentEntity1.getBizData();
                if (item1 != null) {
                    dislikePopup = new DislikePopup(anchorRect1, context);
                    dislikePopup.actionView.setOnClickListener(
                            new DislikeItemClickListener(this, contentEntity1, clickParams));
                    dislikePopup.show(dislikeEntry);
                }

                return true;
            case 3:
                ContentEntity dislikeEntity = (ContentEntity) params.get(
                        ContentKeys.CONTENT_ENTITY);
                dislikeEntity(dislikeEntity);
                return true;
            case 332:
                ContentEntity removeEntity = (ContentEntity) params.get(
                        ContentKeys.CONTENT_ENTITY);
                // The entity's own card type is passed as the type, so the type check in
                // removeEntityOfType always passes. Removal then depends only on finding a list
                // entry of that type with the same id.
                removeEntityOfType(removeEntity, removeEntity.getCardType());
                return true;
            default:
                return false;
        }
    }

    /**
     * Removes the card for the given entity from this channel's list, asks the data manager to
     * record the dislike, and uploads a dislike stat. The card is resolved by item id rather than
     * by entity identity, so another entity carrying the same article id removes the same card.
     */
    public final void dislikeEntity(@NonNull ContentEntity contentEntity) {
        if (channelContext == null) {
            return;
        }
        // 若频道不相同，取消 remove
        if (!TextUtils.equals(channelContext.getChannelId(),
                String.valueOf((contentEntity.getChannelId())))) {
            return;
        }

        // Card type 1729 is checked first. If such a card is removed, only the flag-and-stat step
        // runs, and neither the dislike request nor the reason upload happens.
        boolean removeLoginCard = removeEntityOfType(contentEntity, 1729);
        if (removeLoginCard) {
            statRemoveLoginCard();
        }
        if (removeLoginCard) {
            return;
        }

        IFlowItem item = null;
        // Topic cards carry their IFlowItem in topic_card. Any other biz data that is not an
        // IFlowItem leaves item null, and the method stops.
        if (contentEntity.getBizData() instanceof TopicCardEntity) {
            TopicCardEntity entity = (TopicCardEntity) contentEntity.getBizData();
            item = entity.topic_card;
        } else if (contentEntity.getBizData() instanceof IFlowItem) {
            item = (IFlowItem) contentEntity.getBizData();
        }
        if (item == null) {
            return;
        }
        String articleId = item.id;

        if (channelContext != null && channelContext.getAdapter() != null) {
            List<ContentEntity> data = channelContext.getItems();

            int index = -1;
            // Only the first card whose item id matches is removed. Topic cards are matched by
            // their topic_card item; other cards that are not IFlowItem are skipped.
            for (int i = 0; i < data.size(); i++) {
                ContentEntity lastEntity = data.get(i);
                IFlowItem lastItem = null;
                if (lastEntity.getBizData() instanceof TopicCardEntity) {
                    lastItem = ((TopicCardEntity) lastEntity.getBizData()).topic_card;
                } else if (lastEntity.getBizData() instanceof IFlowItem) {
                    lastItem = (IFlowItem) lastEntity.getBizData();
                }
                if (lastItem != null && TextUtils.equals(lastItem.id, articleId)) {
                    index = i;
                    break;
                }
            }
            // The list entry is removed before the adapter is told. The list index is converted
            // with toAdapterPosition so the notification uses the adapter's position for that
            // entry.
            if (index != -1) {
                data.remove(index);
                RecyclerAdapter adapter = channelContext.getAdapter();
                adapter.notifyItemRemoved(adapter.toAdapterPosition(index));

                // The dislike request is sent only when a card was actually found and removed. The
                // channel context's hashCode goes in as payload_request_id.
                if (channelContext.getDataManager() != null) {
                    // set requestId
                    PayloadBundle<String> otherParams = new PayloadBundle<>();
                    otherParams.put(
                            "payload_request_id", channelContext.hashCode());
                    ((ContentRequester) channelContext.getDataManager()).dislike(channelContext.getChannelId(),
                            item.id, new DislikeRequestCallback(this), otherParams);
                }
            }
        }

        // Runs whenever an item was resolved, whether or not a card was found in the list. Only
        // the article id and reco id are set on the bean here.
        DislikeDataBean dislikeDataBean = new DislikeDataBean();
        dislikeDataBean.mArticleId = item.id;
        dislikeDataBean.mRecoId = item.recoid;
        uploadDislikeData(item, dislikeDataBean);
    }

    /**
     * 删除没有兴趣卡片
     *
     * @param contentEntity Entity
     * @param type The layout type of entity that should be removed.
     */
    public final boolean removeEntityOfType(@NonNull ContentEntity contentEntity, int type) {
        if (contentEntity.getCardType() != type) {
            return false;
        }

        if (channelContext == null) {
            return false;
        }

        if (channelContext.getAdapter() == null) {
            return false;
        }

        List<ContentEntity> data = channelContext.getItems();

        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            ContentEntity lastEntity = data.get(i);
            if (lastEntity.getCardType() == type && lastEntity.getId() == contentEntity.getId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            data.remove(index);
            RecyclerAdapter adapter = channelContext.getAdapter();
            adapter.notifyItemRemoved(adapter.toAdapterPosition(index));
            return true;
        }

        return false;
    }


    /**
     * Sets a boolean in ArkSettingFlags and then commits a stat event with action_type 2. It is
     * called only after a type-1729 card was removed.
     */
    @Stat
    private void statRemoveLoginCard() {
        ArkSettingFlags.setBoolean("B804C2EB44B67BD220ABD49167855D82", true, false);
        StatEvent statEvent = StatEventFactory.create("61e6cb34be67802d8bba7d36f14fddf6");
        statEvent.putInt(2, "action_type");
        statEvent.commit();
    }

    // 上报 reason 数据
    @Stat
    private void uploadDislikeData(@LocalVar IFlowItem flowItem, DislikeDataBean dislikeDataBean) {
        JsonArray param = new JsonArray();
        List<DislikeItem> items = dislikeDataBean.mNoInterestItems;
        if (items != null && !items.isEmpty()) {
            int size = dislikeDataBean.mNoInterestItems.size();
            for (int i = 0; i < size; i++) {
                DislikeItem item = dislikeDataBean.mNoInterestItems.get(i);
                if (item != null && item.mIsSelected) {
                    JsonObject itemJson = new JsonObject();
                    try {
                        itemJson.put("type", item.mType);
                        itemJson.put("code", item.mCode);
                        itemJson.put("msg", item.mReasonDisplay);
                        param.add(itemJson);
                    } catch (JsonException ignore) {
                    }
                }
            }
        }
        String jsonStr = param.toJsonString();
        StatEvent statEvent = StatEventFactory.create("349aa6772e40cf2bff0dc162ec3b75a0");
        statEvent.putObject("bizData", flowItem);
        statEvent.putString("reco_id", dislikeDataBean.mRecoId);
        statEvent.putString("item_id", dislikeDataBean.mArticleId);
        statEvent.putString("reasons", jsonStr);
        statEvent.putString("tag_id", flowItem.hot_word_id);
        statEvent.commit();
    }

    /**
     * Static access to the handler's current popup, which is null until a popup has been opened.
     */
    public static DislikePopup getPopup(CardDislikeUiHandler cardDislikeUiHandler) {
        return cardDislikeUiHandler.dislikePopup;
    }
}
