/*
 * Plain data holder for one channel as stored by ChannelListDao: id, title, fixed and default
 * flags, sort order, language, extra JSON and an arbitrary bizData object. ChannelListDao writes
 * bizData's runtime class name into extData so that the object can be rebuilt on read.
 */
package com.uc.ark.data.biz;

import json.JsonObject;

public class ChannelEntity {
    /**
     * Auto-increment row id; ChannelListDao fills it from the insert row id.
     */
    private long mId;
    private String mTitle;
    /**
     * Stored as 1 or 0, and read back as true for any non-zero value.
     */
    private boolean isFixed;
    private boolean isDefault;
    /**
     * Sort position; ChannelListDao indexes the ch_order column.
     */
    private int mOrder;
    private long ext1Int;
    private String language;
    private JsonObject extData;

    /**
     * Neither this nor translateLang is written or read by ChannelListDao.
     */
    private String sourceTitle;
    private String translateLang;

    /**
     * 扩展Biz数据
     */
    protected Object mBizData;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        this.mOrder = order;
    }

    public long getExt1Int() {
        return ext1Int;
    }

    public void setExt1Int(long ext1Int) {
        this.ext1Int = ext1Int;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getTranslateLang() {
        return translateLang;
    }

    public void setTranslateLang(String translateLang) {
        this.translateLang = translateLang;
    }

    public JsonObject getExtData() {
        return extData;
    }

    public void setExtData(JsonObject extData) {
        this.extData = extData;
    }

    public Object getBizData() {
        return mBizData;
    }

    public void setBizData(Object bizData) {
        this.mBizData = bizData;
    }

    @Override
    public String toString() {
        // Only the id, the title and the two flags appear in the text.
        return "ChannelEntity{" +
                "id=" + mId +
                ", title='" + mTitle + '\'' +
                ", fixed=" + isFixed +
                ", default=" + isDefault +
                '}';
    }
}
