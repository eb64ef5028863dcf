/*
 * Decides which feed cards qualify for stay-time tracking and turns a card's stay into a stat
 * event. Both steps follow one TrackerConfig, which is loaded when the singleton is built and
 * reloaded in place on each SETTINGS_CHANGED notification. Callers gate a card with
 * shouldTrackCard. They then report through trackCardStay, which checks the enabled flag and the
 * minimum stay, gathers item fields into a string map and passes it to statCardStayTime to add the
 * app name and commit.
 */
package com.uc.ark.sdk.stat.tracker;

import android.util.Pair;

import com.uc.ark.annotation.LocalVar;
import com.uc.ark.annotation.Stat;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.ui.AbstractCard;

import ij.AppNameHelper;
import ij.StatEventFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import q30.StringUtils2;

import stat.StatModule;

import rj.TrackerConfig;

import notification.NotificationCenter;
import notification.NotificationListener;
import notification.NotificationType;
import notification.Notification2;

public class FeedListTrackerManager {
    /**
     * Reloads the existing TrackerConfig object rather than replacing it, so getStayTimeFactor and
     * both gates see the new settings on their next call.
     */
    private NotificationListener listener = new NotificationListener() {
        @Override
        public void onNotification(Notification2 notification) {
            if (notification.id == NotificationType.SETTINGS_CHANGED) {
                getTrackerConfig(FeedListTrackerManager.this).load();
            }
        }
    };

    private TrackerConfig trackerConfig;

    public FeedListTrackerManager() {
        trackerConfig = new TrackerConfig();
        trackerConfig.load();
        // Registration comes after the first load, so the listener always finds trackerConfig
        // assigned.
        NotificationCenter.getInstance().register(NotificationType.SETTINGS_CHANGED, listener);
    }

    public static TrackerConfig getTrackerConfig(FeedListTrackerManager manager) {
        return manager.trackerConfig;
    }

    // region getInstance
    public static final class InstanceHolder {
        /**
         * Built on first access to InstanceHolder; JVM class initialization makes the single
         * construction thread-safe without locking.
         */
        private static final FeedListTrackerManager instance = new FeedListTrackerManager();

        public static FeedListTrackerManager getInstance() {
            return instance;
        }
    }
    // endregion

    public final float getStayTimeFactor() {
        return (float) trackerConfig.stayTimeFactor;
    }

    /**
     * Returns true only when tracking is enabled, the card is bound to a ContentEntity whose biz
     * data is an IFlowItem with a non-empty id, and the item type passes the range filter; each
     * failed check returns false.
     */
    public final boolean shouldTrackCard(AbstractCard card) {
        if (!trackerConfig.enabled) {
            return false;
        }

        if (card == null) {
            return false;
        }

        ContentEntity contentEntity = card.getBindData();
        if (contentEntity == null) {
            return false;
        }

        Object object = contentEntity.getBizData();
        if (!(object instanceof IFlowItem)) {
            return false;
        }

        IFlowItem iFlowItem = (IFlowItem) object;
        if (StringUtils2.isEmpty(iFlowItem.id)) {
            return false;
        }

        // 没有配置类型范围时全部统计，否则只统计落在某个范围内的类型
        int itemType = iFlowItem.item_type;
        List ranges = trackerConfig.itemTypeRanges;
        if (ranges == null || ranges.isEmpty()) {
            return true;
        }
        // Bounds are inclusive Integer pairs and the first match wins; with ranges (1,5) and
        // (100,200), item_type 150 passes, while 50 falls through every range and returns false.
        Iterator iterator = trackerConfig.itemTypeRanges.iterator();
        while (iterator.hasNext()) {
            Pair range = (Pair) iterator.next();
            if (itemType >= ((Integer) range.first).intValue() && itemType <= ((Integer) range.second).intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike shouldTrackCard this does not check the item id; the stay threshold is inclusive, so
     * with minStayTime 500 a stay of 499 is dropped and 500 is reported.
     */
    public final void trackCardStay(String tab, ContentEntity contentEntity, long stayTime) {
        // 如果卡片曝光统计开关没打开
        if (!trackerConfig.enabled) {
            return;
        }

        // 集合参数不合法
        if (contentEntity == null) {
            return;
        }

        // 如果阅读时间不够
        if (stayTime < trackerConfig.minStayTime) {
            return;
        }

        Object object = contentEntity.getBizData();
        if (!(object instanceof IFlowItem)) {
            return;
        }

        IFlowItem iFlowItem = (IFlowItem) object;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("", String.valueOf(contentEntity.getChannelId()));
        map.put("reco_id", iFlowItem.recoid);
        map.put("item_id", iFlowItem.id);
        map.put("item_type", String.valueOf(iFlowItem.item_type));
        map.put("real_type", String.valueOf(iFlowItem.real_type));
        map.put("", String.valueOf(stayTime));
        map.put("", String.valueOf(trackerConfig.stayTimeFactor));
        map.put("", tab);

        if (iFlowItem instanceof Article) {
            Article article = (Article) iFlowItem;
            map.put("content_type", String.valueOf(article.content_type));
            map.put("", String.valueOf(article.daoliu_type));
            // Comparing from the literal side means a null tag_code yields "0" instead of
            // throwing.
            map.put("local_reco", "13".equals(article.tag_code) ? "1" : "0");
        }

        statCardStayTime(map, contentEntity);
    }

    /**
     * contentEntity must be non-null because its biz data is read unconditionally; trackCardStay
     * ensures this by returning early on null.
     */
    @Stat
    public static void statCardStayTime(Map<String, String> params, @LocalVar ContentEntity contentEntity) {
        if (params == null || params.isEmpty()) {
            return;
        }
        if (params.entrySet().isEmpty()) {
            return;
        }

        // The AppNameHelper name is the default, replaced only when the biz data is an Article
        // with a non-null app field.
        String pkg = AppNameHelper.getAppName("");
        if (contentEntity.getBizData() instanceof Article) {
            Article article = (Article) contentEntity.getBizData();
            if (article.app != null) {
                pkg = article.app;
            }
        }

        StatModule.StatEvent statEvent = StatEventFactory.create("");
        statEvent.putObject("", contentEntity);
        statEvent.put("app", pkg);
        // Params are added after "app", so a params entry with that key would override the
        // resolved package.
        statEvent.putAll(params);
        statEvent.commit();
    }
}
