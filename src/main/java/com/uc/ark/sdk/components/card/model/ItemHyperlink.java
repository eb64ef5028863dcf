package com.uc.ark.sdk.components.card.model;

/**
 * A link inside an item to a seed (source) page, with the seed's title and icon.
 */
public class ItemHyperlink {
    public String seed_title;
    public String seed_icon;
    /** The link's text, where it leads (a channel id, a topic id or an address) and of which kind. */
    public String text;
    public String link_data;
    public int type;
}
