package com.uc.ark.sdk.components.stat;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.IFlowItem;

import itemstat.ItemStatParams;
import stats.StatEvent;
import stats.StatReporter;

/**
 * Statistics of card clicks, recorded under the category "feed_card" with the action as ev_ac.
 */
public final class CardStatHelper {
    public static final String CATEGORY = "feed_card";

    private CardStatHelper() {
    }

    private static StatEvent itemEvent(String action, Object item) {
        StatEvent event = new StatEvent().put("ev_ac", action);
        Object biz = item instanceof ContentEntity ? ((ContentEntity) item).getBizData() : item;
        if (biz instanceof IFlowItem) {
            IFlowItem flowItem = (IFlowItem) biz;
            event.put("item_id", flowItem.id).put("reco_id", flowItem.recoid)
                    .put("item_type", String.valueOf(flowItem.item_type));
        }
        if (item instanceof ContentEntity) {
            event.put("ch_id", String.valueOf(((ContentEntity) item).getChannelId()));
        }
        return event;
    }

    public static void statItemClick(ItemStatParams params) {
        StatEvent event = itemEvent("click", params.entity).put("pos", String.valueOf(params.position));
        if (params.hotWordId != null) {
            event.put("hot_word_id", params.hotWordId).put("hot_word_pos", String.valueOf(params.hotWordPosition));
        }
        StatReporter.record(CATEGORY, event);
    }

    /** A click that leads out of the list (reflux): the item, its position, and its sub position and mark. */
    public static void statItemClickRefluxer(Object item, int position, int subPosition, String mark) {
        StatReporter.record(CATEGORY, itemEvent("reflux", item).put("pos", String.valueOf(position))
                .put("sub_pos", String.valueOf(subPosition)).put("mark", mark));
    }

    public static void statSubChannel(String type, String title, String position, String style) {
        StatReporter.record(CATEGORY, new StatEvent().put("ev_ac", "sub_channel").put("type", type)
                .put("title", title).put("pos", position).put("style", style));
    }

    /**
     * An action of a card, such as "2201" when it shows or "2101" when tapped, at its position and
     * sub position; target names the part tapped.
     */
    public static void statCardAction(Object item, String action, String position, String subPosition, String target) {
        StatReporter.record(CATEGORY, itemEvent(action, item).put("pos", position).put("sub_pos", subPosition)
                .put("target", target));
    }

    public static void statPlay(ContentEntity entity) {
        StatReporter.record(CATEGORY, itemEvent("play", entity));
    }
}
