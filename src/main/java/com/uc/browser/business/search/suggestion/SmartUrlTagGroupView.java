/*
 * Holds a SuggestionData object that setTagData stores and the static getTagData reads back.
 * Beyond that it adds nothing to LinearLayout.
 */
package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import smarturl.SuggestionData;
import suggestevent.SuggestionListener;

public class SmartUrlTagGroupView extends LinearLayout {
    private SuggestionData tagData;

    public final void setSuggestionListener(SuggestionListener tagData) {
        this.tagData = tagData;
    }

    public final void setTagData(SuggestionData tagData) {
        this.tagData = tagData;
    }

    public static SuggestionData getTagData(SmartUrlTagGroupView smartUrlTagGroupView) {
        return smartUrlTagGroupView.tagData;
    }

    public SmartUrlTagGroupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
