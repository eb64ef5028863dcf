/*
 * Holds the fields of a comment exposure stat record as public strings plus an is_hot flag;
 * convert2JsonObj returns the object itself, so the entity is handed over as its own JSON value.
 */
package com.uc.ark.sdk.stat.biz;

import json.JsonConvertible;

public class CommentExpoEntity implements JsonConvertible {

    public String comment_ref_id;
    public String page_type;
    public String entrance;
    public String page;
    public String ch_id1;
    public String ch_id2;
    public String cnt;
    public String hot_cnt;
    public String total;
    public String reco_id;
    public String item_id;
    public String content_type;
    public String item_type;
    public String daoliu_type;
    public String ct_lang;
    public boolean is_hot;

    @Override
    public Object convert2JsonObj() {
        return this;
    }
}
