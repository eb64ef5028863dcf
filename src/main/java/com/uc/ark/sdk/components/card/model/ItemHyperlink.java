package com.uc.ark.sdk.components.card.model;

/**
 * A link inside an item to a seed (source) page, with the seed's title and icon.
 */
public class ItemHyperlink {
    public String seed_title;
    public String seed_icon;
}
