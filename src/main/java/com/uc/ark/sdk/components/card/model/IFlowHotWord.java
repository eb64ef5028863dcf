package com.uc.ark.sdk.components.card.model;

/**
 * A trending word of a hot-words card and the page it opens.
 */
public class IFlowHotWord {
    public String id;
    public String title;
    public String url;
    public String tag_icon;
    public String seed_icon_url;
    public String list_article_from;
}
