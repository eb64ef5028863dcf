/*
 * Data holder for one topic: string id, title, sort order, language, extData JSON and an arbitrary
 * bizData object, persisted by TopicListDao.
 */
package com.uc.ark.data.biz;

import json.JsonObject;

import q30.StringUtils2;

public class TopicEntity {
    /**
     * Primary key in TopicListDao; supplied by the caller.
     */
    private String mId;
    private String mTitle;
    private int mOrder;
    private String language;
    private JsonObject extData;

    /**
     * 扩展Biz数据
     */
    protected Object mBizData;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    // 只保留第一个"-"之前的部分作为标题
    public void setTitle(String title) {
        if (StringUtils2.isEmpty(title)) {
            this.mTitle = "";
        } else {
            // With limit 2 the split yields at least one element, so parts[0] is the text before
            // the first hyphen; for example "Tech-Mobile-Apps" becomes "Tech", and a title
            // starting with a hyphen becomes empty.
            String[] parts = title.split("-", 2);
            this.mTitle = parts.length > 0 ? parts[0] : title;
        }
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        this.mOrder = order;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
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

}
