package com.uc.ark.sdk.components.card.model;

import org.json.JSONArray;

import java.util.List;

import json.JsonConvertible;

/**
 * Base of every item of a feed response, with the fields that all cards share. The fields after
 * style_type are set on each item from the response it came in, not from the item's own JSON.
 */
public class IFlowItem implements JsonConvertible {
    public String id;
    public String title;
    public String url;
    public int item_type;
    public String recoid;
    public int style_type;
    public String tag_text_2;
    public int tag_style_2;
    public String hot_word_id;
    public String special_id;
    public List<ItemHyperlink> hyperlinks;

    /** The style type that the item arrived with. */
    public int real_type;
    public String abtag;
    public String tracePv;
    public transient JSONArray moreInfo;
    public transient FollowInfo followInfo;

    @Override
    public Object convert2JsonObj() {
        return this;
    }
}
