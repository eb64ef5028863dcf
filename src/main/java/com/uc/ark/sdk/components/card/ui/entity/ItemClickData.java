/*
 * A flat record of one card item click, built from an EventParams bag and printed as text by
 * toString.
 */
package com.uc.ark.sdk.components.card.ui.entity;

import com.uc.ark.sdk.components.card.model.Article;

import tj.ContentKeys;

import wj.EventParams;

public class ItemClickData {
    public String url;
    public String title;
    public Article cardData;
    public int pos;
    public int origin;
    public long channelId;
    public int mType;
    public String mLinkData;

    /**
     * Null params give null. A missing key yields -1 for the numeric fields, an empty string for
     * the text fields, and null for cardData. The casts throw if a stored value has a different
     * type; for example, an Integer under CHANNEL_ID fails the Long cast.
     */
    public static ItemClickData buildFromParams(EventParams params) {
        if (null == params) {
            return null;
        }
        ItemClickData data = new ItemClickData();
        data.cardData = (Article) params.get(ContentKeys.ARTICLE);
        data.channelId = (Long) params.getOrDefault(ContentKeys.CHANNEL_ID, -1L);
        data.origin = (Integer) params.getOrDefault(ContentKeys.ORIGIN, -1);

        data.url = (String) params.getOrDefault(ContentKeys.URL, "");
        data.title = (String) params.getOrDefault(ContentKeys.TITLE, "");

        data.pos = (Integer) params.getOrDefault(ContentKeys.POS, -1);
        data.mType = (Integer) params.getOrDefault(ContentKeys.TYPE, -1);
        data.mLinkData = (String) params.getOrDefault(ContentKeys.LINK_DATA, "");
        return data;
    }

    @Override
    public String toString() {
        // cardData is not included in the text.
        return "[title:" + title
                + ", url:" + url
                + ", pos:" + pos
                + ", origin:" + origin
                + ", channelId:" + channelId
                + ", type:" + mType
                + ", linkData:" + mLinkData
                + "]";
    }
}
