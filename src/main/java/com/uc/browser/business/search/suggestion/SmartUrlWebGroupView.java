/*
 * A LinearLayout built from XML attributes. Its constructor keeps no fields, so layout and
 * children come from LinearLayout alone.
 */
package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mini.browser.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import theme.ColorResolver;

public class SmartUrlWebGroupView extends LinearLayout {
    public SmartUrlWebGroupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new ArrayList<>();
        ColorResolver.getDimension(R.dimen.address_web_height);
        new WeakHashMap<>();
        ColorResolver.getColor("url_match_and_search_item_main_textview");
    }
}
