/*
 * Holds one feed item: its stored columns (row id, article id, channel, update time, banner type,
 * read status, recommendation id, language, ext1 and extData JSON) plus in-memory state such as
 * flags, card type, display state, list index and an arbitrary bizData object. ChannelContentDao
 * persists the stored part and, on read, fills in bizData, its raw JSON and the card type.
 * Equality and hash code depend only on articleId, and clone makes a shallow copy that remembers
 * its source.
 */
package com.uc.ark.data.biz;

import android.os.Bundle;

import json.JsonObject;

import json.JsonConvertible;

public class ContentEntity implements Cloneable, JsonConvertible {
    /**
     * ext1 value that marks an item as coming from a special; see isFromSpecial.
     */
    public static final int INT_SPECIAL = 1;

    /**
     * Values for mVideoInsertRecommendState; only HAS_PLAYED is tested here, by
     * hasVideoInsertRecommendPlayed.
     */
    public static final int VIDEO_RECOMMEND_STATE_NONE = 0;
    public static final int VIDEO_RECOMMEND_STATE_INSERT = 1;
    public static final int VIDEO_RECOMMEND_STATE_HAS_PLAYED = -1;

    /**
     * Values for mCardState, which starts at CARD_STATE_CREATE.
     */
    public static final int CARD_STATE_CREATE = 0;
    public static final int CARD_STATE_SHOWCHECKING = 1;
    public static final int CARD_STATE_SHOWED = 2;
    private long id;             // id in table
    private String articleId;      // doc id/article id
    private long channelId;
    private long updateTime;
    protected int bannerType;
    private int readStatus;
    private String recoId;
    private String language;
    private int ext1;
    private JsonObject extData;
    private String map;

    /**
     * These four flags, map and loadFrom are not stored by ChannelContentDao.
     */
    private boolean isOffline = false;
    private boolean isFavorite = false;
    private boolean isBanner = false;
    private boolean isAdWord = false;

    private String loadFrom;

    protected int mVideoInsertRecommendState = VIDEO_RECOMMEND_STATE_NONE;

    /**
     * 扩展Biz数据
     */
    protected Object mBizData;

    /**
     * 扩展Biz Json数据
     */
    protected JsonObject mBizJsonData;

    /**
     * 扩展Biz Bundle数据
     */
    private Bundle mBizBundle;

    /**
     * 扩展类型
     */
    protected int mCardType;

    /**
     * UI视区出现后标志状态
     */
    protected int mCardState = CARD_STATE_CREATE;

    private int itemIndex;

    /**
     * Set by clone to the entity it was copied from; null for entities not made by clone.
     */
    private ContentEntity mOriginContentEntity;

    public ContentEntity getOriginContentEntity() {
        return mOriginContentEntity;
    }

    @Override
    public String toString() {
        // Returns the article id, which may be null.
        return getArticleId();
    }

    public ContentEntity() {

    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getArticleId() {
        return this.articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public long getChannelId() {
        return this.channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getBannerType() {
        return this.bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public int getReadStatus() {
        return this.readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getRecoId() {
        return this.recoId;
    }

    public void setRecoId(String recoId) {
        this.recoId = recoId;
    }


    public int getExt1() {
        return this.ext1;
    }

    public void setExt1(int ext1) {
        this.ext1 = ext1;
    }

    public boolean isFromSpecial() {
        // True only when ext1 equals INT_SPECIAL (1).
        return getExt1() == INT_SPECIAL;
    }

    public JsonObject getExtData() {
        return this.extData;
    }

    public void setExtData(JsonObject extdata) {
        this.extData = extdata;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean b) {
        isOffline = b;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean b) {
        isFavorite = b;
    }

    public boolean isBanner() {
        return isBanner;
    }

    public void setIsBanner(boolean b) {
        isBanner = b;
    }

    public boolean isAdWord() {
        return isAdWord;
    }

    public void setAdWord(boolean adword) {
        this.isAdWord = adword;
    }

    public Object getBizData() {
        return mBizData;
    }

    public JsonObject getBizJsonData() {
        return mBizJsonData;
    }

    public void setBizData(Object bizData) {
        this.mBizData = bizData;
    }

    public void setBizJsonData(JsonObject bizData) {
        this.mBizJsonData = bizData;
    }

    public int getCardType() {
        return mCardType;
    }

    public void setCardType(int cardType) {
        this.mCardType = cardType;
    }


    /**
     * Created lazily on first access, so this never returns null and later calls return the same
     * bundle.
     */
    public Bundle getBizBundle() {
        if (mBizBundle == null) {
            mBizBundle = new Bundle();
        }
        return mBizBundle;
    }

    public int videoInsertRecommendState() {
        return mVideoInsertRecommendState;
    }

    public void setVideoInsertRecommendState(int videoInsertRecommendState) {
        mVideoInsertRecommendState = videoInsertRecommendState;
    }

    public boolean hasVideoInsertRecommendPlayed() {
        return videoInsertRecommendState() == VIDEO_RECOMMEND_STATE_HAS_PLAYED;
    }

    public int getCardState() {
        return mCardState;
    }

    public void setCardState(int cardState) {
        this.mCardState = cardState;
    }

    @Override
    public boolean equals(Object o) {
        // Two entities are equal when they have the same articleId or both have none; all other
        // fields, including id and channelId, are ignored, so the same article in two channels
        // compares equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContentEntity that = (ContentEntity) o;

        return articleId != null ? articleId.equals(that.articleId) : that.articleId == null;

    }


    @Override
    public int hashCode() {
        // Matches equals by hashing only articleId; a null id hashes to 0.
        int result = articleId != null ? articleId.hashCode() : 0;
        return result;
    }

    public void setItemIndex(int index) {
        this.itemIndex = index;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getLoadFrom() {
        return loadFrom;
    }

    public void setLoadFrom(String loadFrom) {
        this.loadFrom = loadFrom;
    }

    @Override
    public ContentEntity clone() {

        ContentEntity obj = null;
        try {

            // Object.clone copies fields shallowly, so extData, bizData, bizJsonData and the
            // bundle are shared with the original.
            obj = (ContentEntity) super.clone();

            // A clone of a clone points to the intermediate copy, not to the first entity.
            obj.mOriginContentEntity = this;
        } catch (CloneNotSupportedException e) {

        }

        // The catch cannot run because the class implements Cloneable, so obj is not null here.
        return obj;
    }

    @Override
    public Object convert2JsonObj() {
        // JSON conversion exposes only bizData, not the stored columns.
        return getBizData();
    }
}
