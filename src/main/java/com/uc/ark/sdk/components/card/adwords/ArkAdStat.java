package com.uc.ark.sdk.components.card.adwords;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Statistics of the feed's ads, recorded under the category "adwords" with the action as ev_ac.
 */
public final class ArkAdStat {
    public static final String CATEGORY = "adwords";

    private ArkAdStat() {
    }

    /** The ad card an event is about. */
    public static class StatParams {
        public String id;
        public String recoid;
        public String channelId;
        public String title;
    }

    /** An ad of the ad SDK that an event is about. */
    public static class AdInfo {
        public String source;
        public String slotId;
        public String channelId;
        public String id;
        public String advertiser;
        public int style;
        public int position;
        public int refreshIndex;
    }

    private static StatEvent event(String action, StatParams params) {
        StatEvent event = new StatEvent().put("ev_ac", action);
        if (params != null) {
            event.put("item_id", params.id).put("reco_id", params.recoid).put("ch_id", params.channelId);
        }
        return event;
    }

    private static StatEvent event(String action, AdInfo info) {
        return new StatEvent().put("ev_ac", action).put("source", info.source).put("slot_id", info.slotId)
                .put("ch_id", info.channelId).put("ad_id", info.id).put("advertiser", info.advertiser)
                .put("style", String.valueOf(info.style)).put("pos", String.valueOf(info.position))
                .put("refresh", String.valueOf(info.refreshIndex));
    }

    public static void statInsert(StatParams params) {
        StatReporter.record(CATEGORY, event("insert", params));
    }

    public static void statShow(StatParams params) {
        StatReporter.record(CATEGORY, event("show", params));
    }

    /** A click; tracked tells whether it came back from the click tracker. */
    public static void statClick(StatParams params, boolean tracked) {
        StatReporter.record(CATEGORY, event("click", params).put("tracked", tracked ? "1" : "0"));
    }

    /** The answer of a tracking URL of the kind ("imp" or "click"). */
    public static void statTrack(StatParams params, String kind, String key, boolean success) {
        StatReporter.record(CATEGORY, event("track", params).put("kind", kind).put("key", key)
                .put("result", success ? "1" : "0"));
    }

    public static void statRestoreFail(AdInfo info) {
        StatReporter.record(CATEGORY, event("restore_fail", info));
    }

    public static void statDislike(AdInfo info) {
        StatReporter.record(CATEGORY, event("dislike", info));
    }
}
