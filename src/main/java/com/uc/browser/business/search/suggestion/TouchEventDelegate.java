package com.uc.browser.business.search.suggestion;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;

import searchdata.SearchItem;
import smarturl.SuggestionData;

/**
 * Takes the touches of a history row: a tap that ends on the row hands the row's entry to the
 * group's owner.
 */
public class TouchEventDelegate extends TouchDelegate {
    private final SmartUrlHistorySuggestionGroupView group;
    private final SearchItem item;
    private final int index;

    public TouchEventDelegate(SmartUrlHistorySuggestionGroupView group, SearchItem item, int index) {
        super(new Rect(), group);
        this.group = group;
        this.item = item;
        this.index = index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            SuggestionData data = SmartUrlHistorySuggestionGroupView.getSuggestionData(group);
            if (data != null) {
                data.onItemClick(item, index);
            }
        }
        return true;
    }
}
