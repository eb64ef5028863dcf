/*
 * Turns a feed response into ContentEntity objects. Id/map pairs are read from "banners" (unless
 * the request extras turn banners off) and from "items". Each id is looked up inside the top-level
 * object named by its map, and the card is parsed into an article, cricket, soccer or topic model.
 * Response-wide fields are then attached to the model. Entities the filter accepts get descending
 * ids and extras from fillEntityExtras. Oversize cards are reported through statData and skipped,
 * and image urls are rewritten from original_save_url.
 */
package com.uc.ark.sdk.components.card;

import android.text.TextUtils;


import collection.ListUtils;

import com.uc.ark.annotation.Stat;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.FollowInfo;
import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.TopicCards;
import com.uc.ark.sdk.components.card.model.match.CricketCards;
import com.uc.ark.sdk.components.card.model.match.SoccerCards;
import com.uc.ark.sdk.components.card.ui.entity.TopicCardEntity;

import gj.EntityFilter;

import ij.AppNameHelper;

import ij.StatEventFactory;

import json.JsonObject;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import stat.StatModule;

import requestcore.RequestParams;

public class ContentDataConverter {

    /**
     * Returns null only when json is null or has neither array. Otherwise it returns a list,
     * possibly empty. A failure while reading the header fields or the mapping arrays returns the
     * list as it stands, which is empty at that point. If only "banners" exists, reading "items"
     * throws and the empty list comes back. A failure inside one card skips only that card.
     * requestParams and its extras must be non-null.
     */
    public static ArrayList parseContentEntities(JSONObject json, EntityFilter filter, RequestParams requestParams) {
        if (json == null || (json.optJSONArray("banners") == null && json.optJSONArray("items") == null)) {
            return null;
        }
        ArrayList list = new ArrayList();

        JSONArray jsonMoreConfigs;
        String abTag;
        String tracePv;
        FollowInfo followInfo;
        JSONObject jsonFollowInfo;
        try {
            jsonMoreConfigs = json.optJSONArray("more_info");
            abTag = json.optString("abtag");
            tracePv = json.optString("trace_pv");
            jsonFollowInfo = json.optJSONObject("follow_info");
            // follow_info is parsed once and the same object is shared by every card.
            followInfo = (jsonFollowInfo != null) ? (FollowInfo) JsonUtils.parseObject(FollowInfo.class, jsonFollowInfo.toString()) : null;
        } catch (Exception e) {
            return list;
        }
        HashMap<String, String> extraParamsMap = requestParams.extras;
        Set<String> bannerIds = new HashSet<>();
        // 是否解析是否banner
        boolean noBanner = "true".equals(extraParamsMap.get("0"));
        // 是否需要设置是否本地缓存数据标记
        boolean enableLocalCache = "true".equals(extraParamsMap.get("1"));
        // A missing or non-numeric key_channel leaves the channel id at 0.
        long channelId = 0L;
        try {
            channelId = Long.valueOf(extraParamsMap.get("key_channel"));
        } catch (Exception ignored) {
        }

        String langStr = extraParamsMap.get("key_lang");
        String from = extraParamsMap.get("from");
        int bannerCount = 0;
        int articleCount = 0;
        List<ItemMapping> itemMappingList = new ArrayList<>();
        JSONArray requestJsonArray;
        long now;
        long id;

        try {
            // Banner mappings are added first, so banners come before items in the result and
            // receive the higher ids.
            if (!noBanner) {
                JSONArray bannerMapArray = json.optJSONArray("banners");
                if (bannerMapArray != null) {
                    bannerCount = bannerMapArray.length();
                    for (int i = 0; i < bannerCount; i++) {
                        // getString throws when an entry lacks "id" or "map", which aborts the
                        // whole parse and returns the empty list.
                        JSONObject bannerObject = (JSONObject) bannerMapArray.get(i);
                        String bannerId = bannerObject.getString("id");
                        String bannerMap = bannerObject.getString("map");
                        itemMappingList.add(new ItemMapping(bannerId, bannerMap));
                        bannerIds.add(bannerId);
                    }
                }
            }
            requestJsonArray = json.optJSONArray("items");
            articleCount = requestJsonArray.length();
            // now is one timestamp shared by every entity this call produces.
            now = System.currentTimeMillis();
            for (int i = 0; i < articleCount; i++) {
                JSONObject cardNameObject = (JSONObject) requestJsonArray.get(i);
                String articleId = cardNameObject.getString("id");
                String cardName = cardNameObject.getString("map");
                itemMappingList.add(new ItemMapping(articleId, cardName));
            }
            // Ids count down from the current millis, or from 100 when banners are off. They drop
            // by one per accepted entity only, for example 100, 99, 98.
            id = System.currentTimeMillis();
            if (noBanner) {
                id = 100L;
            }
        } catch (Exception e) {
            return list;
        }

        for (ItemMapping itemMapping : itemMappingList) {
            try {
                String mapName = itemMapping.mapName;
                String itemId = itemMapping.itemId;
                // The map name selects a top-level object keyed by item id. A missing object or a
                // missing key skips the item.
                JSONObject mapObject = json.optJSONObject(mapName);
                if (mapObject == null) {
                    continue;
                }
                JSONObject cardObject = mapObject.optJSONObject(itemId);
                // cardObject 为空，则认为解析失败
                if (cardObject == null) {
                    continue;
                }
                ContentEntity contentEntity = new ContentEntity();
                // 在一开始设置更新时间
                contentEntity.setUpdateTime(now);
                Object bizData = null;
                String cardObjectString = cardObject.toString();
                // 为空或大于2M则上报并抛弃
                long cardObjectStringLength = cardObjectString == null? 0 : cardObjectString.length();
                // The limit is 2 * 1024 * 1024 = 2,097,152 characters of the serialized card. A
                // longer card is reported with its length and dropped.
                if (cardObjectString == null || cardObjectStringLength > 2 * 1024 * 1024) {
                    statData(itemId, cardObjectStringLength);
                    continue;
                }

                // Only these four map names produce entities; any other map name is skipped.
                if ("articles".equals(mapName)) {
                    bizData = JsonUtils.parseObject(Article.class, cardObjectString);
                    normalizeArticleImages((Article) bizData);
                } else if ("cricketcards".equals(mapName)) {
                    bizData = JsonUtils.parseObject(CricketCards.class, cardObjectString);
                } else if ("soccercards".equals(mapName)) {
                    bizData = JsonUtils.parseObject(SoccerCards.class, cardObjectString);
                } else if ("topic_cards".equals(mapName)) {
                    bizData = JsonUtils.parseObject(TopicCards.class, cardObjectString);
                    TopicCards topicCards = (TopicCards) bizData;
                    // TopicCards is passed as an Article, so its own thumbnails and images are
                    // normalized first, followed by those of each nested article.
                    normalizeArticleImages(topicCards);
                    if (topicCards != null && !ListUtils.isEmpty(topicCards.items)) {
                        for (Article article : topicCards.items) {
                            normalizeArticleImages(article);
                        }
                    }
                } else {
                    continue;
                }
                contentEntity.setChannelId(channelId);
                contentEntity.setLanguage(langStr);
                contentEntity.setUpdateTime(now);
                contentEntity.setLoadFrom(from);
                if (enableLocalCache) {
                    contentEntity.setExt1(1);
                }
                // When the typed parse yields null, the item is dropped, even though fields were
                // already set on the entity.
                if (bizData == null) {
                    continue;
                }
                // Set extra info to each card
                ((IFlowItem) bizData).moreInfo = jsonMoreConfigs;
                ((IFlowItem) bizData).abtag = abTag;
                ((IFlowItem) bizData).tracePv = tracePv;
                ((IFlowItem) bizData).followInfo = followInfo;
                // custom info
                ((IFlowItem) bizData).real_type = ((IFlowItem) bizData).style_type;
                // The card string is parsed twice: once into the typed model, and once into a
                // generic JsonObject stored as the biz JSON data.
                contentEntity.setBizData(bizData);
                JsonObject jsonObject = JsonUtils.parseObject(cardObjectString);
                if (jsonObject == null) {
                    contentEntity.getArticleId();
                }
                contentEntity.setBizJsonData(jsonObject);
                contentEntity.setMap(mapName);
                // The banner flag comes only from ids collected from "banners". An id listed under
                // both arrays is therefore flagged in both resulting entities.
                boolean isBanner = bannerIds.contains(itemId);
                if (isBanner) {
                    contentEntity.setIsBanner(true);
                }
                // 有过滤器需要调用过滤器
                boolean accept = filter != null ? filter.accept(contentEntity) : true;
                // Without a filter every entity is kept. A rejected entity is not added and does
                // not consume an id.
                if (accept) {
                    // fillEntityExtras replaces the language set above with the "set_lang" value.
                    fillEntityExtras(contentEntity);
                    contentEntity.setId(id);
                    id--;
                    list.add(contentEntity);
                } else {
                    Object articleId = cardObject.get("id");
                    String s = Objects.toString(articleId);
                }
            } catch (Exception ignored) {
            }
        }
        return list;
    }

    /**
     * Example: original_save_url "a.GIF" with type "jpg" gives url "a.GIF###gif", because any
     * "GIF" or "gif" in the string forces the type. A url that already ends in "###" or contains
     * ";," is used as is. An empty original_save_url keeps the existing url.
     */
    public static void normalizeImageUrl(IflowItemImage image) {
        String url = image.url;
        String original_save_url = image.original_save_url;
        String imgType = image.type;
        String resultUrl;
        if (TextUtils.isEmpty(original_save_url)) {
            resultUrl = "";
        } else {
            if (original_save_url.contains("GIF") || original_save_url.contains("gif")) {
                imgType = "gif";
            }
            if (original_save_url.endsWith("###") || original_save_url.contains(";,")) {
                resultUrl = original_save_url;
            } else {
                resultUrl = original_save_url + "###" + imgType;
            }
        }
        if (TextUtils.isEmpty(resultUrl)) {
            image.url = url;
        } else {
            image.url = resultUrl;
        }
    }

    // Rewrites the urls of the article's thumbnails and images from original_save_url
    public static void normalizeArticleImages(Article article){

        // A null article is ignored, and null entries inside either image list are skipped.
        if (null == article) {
            return;
        }
        if (!ListUtils.isEmpty(article.thumbnails)) {
            for (IflowItemImage image : article.thumbnails) {
                if (image != null) {
                    normalizeImageUrl(image);
                }
            }
        }
        if (!ListUtils.isEmpty(article.images)) {
            for (IflowItemImage image : article.images) {
                if (image != null) {
                    normalizeImageUrl(image);
                }
            }
        }

    }

    /**
     * Copies the id, item_type and recoid from the model into the entity and sets its read status
     * to 0. It then stores the card type and the model's class name as ext data. The biz data must
     * be non-null, because getClass is called on it even when neither branch matches. A
     * TopicCardEntity without a topic_card keeps its earlier values.
     */
    public static void fillEntityExtras(ContentEntity entity) {
        Object o = entity.getBizData();
        if (o instanceof IFlowItem) {
            IFlowItem item = (IFlowItem) o;
            entity.setArticleId(item.id);
            entity.setReadStatus(0);
            entity.setBannerType(item.item_type);
            entity.setRecoId(item.recoid);
        } else if (o instanceof TopicCardEntity) {
            TopicCardEntity topicCardEntity = (TopicCardEntity) o;
            if (topicCardEntity.topic_card != null) {
                entity.setArticleId(topicCardEntity.topic_card.id);
                entity.setReadStatus(0);
                entity.setBannerType(topicCardEntity.topic_card.item_type);
                entity.setRecoId(topicCardEntity.topic_card.recoid);
            }
        }
        String deviceLanguage = AppNameHelper.getValue("set_lang");
        entity.setLanguage(deviceLanguage);
        JsonObject extData = new JsonObject();
        extData.put("cardtype", entity.getCardType());
        extData.put("bizclass", o.getClass().getName());
        entity.setExtData(extData);
    }

    /**
     * Pairs an item id with the name of the top-level object that holds its card.
     */
    public static final class ItemMapping {
        public final String itemId;
        public final String mapName;

        public ItemMapping(String itemId, String mapName) {
            this.itemId = itemId;
            this.mapName = mapName;
        }
    }

    // Reports an item that was dropped because of its size
    @Stat
    private static void statData(String itemId, long size) {
        // size is the character length of the serialized card, not a byte count.
        StatModule.StatEvent event = StatEventFactory.create("c5194d6513fe18a88ff6daf651500ffc");
        event.putString("item_id", itemId);
        event.put("size", size);
        event.commit();
    }
}
