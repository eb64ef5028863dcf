package com.uc.ark.sdk.components.card.ui.widget;

import android.view.View;

/**
 * Hears a tap on one of a card toolbar's items.
 */
public interface OnItemClickListener {
    void onItemClick(View item);
}
