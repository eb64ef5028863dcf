package com.uc.ark.sdk.components.card.adwords;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.TracerUrl;

import ai.TrackRequest;
import ug.TaskManager;

/**
 * The feed's own ad cards (articles of item type 241): their statistics and impression
 * tracking. "[timestamp]" in a tracking URL is replaced by the time of the call.
 */
public final class AdwordsHelper {
    public static final int AD_ITEM_TYPE = 241;
    private static final AdwordsHelper sInstance = new AdwordsHelper();

    public static AdwordsHelper getInstance() {
        return sInstance;
    }

    public static boolean isAdCard(ContentEntity entity) {
        return entity != null && entity.getBizData() instanceof Article
                && ((Article) entity.getBizData()).item_type == AD_ITEM_TYPE;
    }

    public static ArkAdStat.StatParams getStat(ContentEntity entity) {
        ArkAdStat.StatParams params = new ArkAdStat.StatParams();
        Article article = (Article) entity.getBizData();
        params.id = article.id;
        params.recoid = article.recoid;
        params.title = article.title;
        params.channelId = String.valueOf(entity.getChannelId());
        return params;
    }

    /** Calls the ad's impression URLs. */
    public static void report(ContentEntity entity) {
        Article article = (Article) entity.getBizData();
        if (article.tracer == null || article.tracer.imp_urls == null) {
            return;
        }
        ArkAdStat.StatParams stat = getStat(entity);
        for (TracerUrl url : article.tracer.imp_urls) {
            if (url.value != null && !url.value.isEmpty()) {
                String value = url.value.replace("[timestamp]", String.valueOf(System.currentTimeMillis()));
                TaskManager.getInstance().submit(new TrackRequest(value,
                        new ClickCallback(sInstance, stat, "imp", article.recoid, url.key)));
            }
        }
    }
}
