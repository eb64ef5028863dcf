package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One row of the history suggestions: the entry's view with an arrow at its right edge.
 */
public class HistoryItemGroup extends FrameLayout {
    public SmartUrlSearchHistoryItemView itemView;
    public ImageView arrowView;

    public HistoryItemGroup(Context context) {
        super(context);
    }
}
