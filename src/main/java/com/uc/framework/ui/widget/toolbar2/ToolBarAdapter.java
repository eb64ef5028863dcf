package com.uc.framework.ui.widget.toolbar2;

import itemdata.IdentityData;
import toolbar.ToolBarItem;

/**
 * What a {@link ToolBar} shows: its items by position, each with an id that follows the item
 * across rebuilds, a key by which a refresh reuses it, and the identity its view shows.
 */
public abstract class ToolBarAdapter {
    public abstract int getCount();

    public abstract int getItemId(int position);

    public abstract int getItemKey(int position);

    public abstract IdentityData getIdentity(int position);

    public abstract ToolBarItem createItem(int position, ToolBar toolBar);
}
