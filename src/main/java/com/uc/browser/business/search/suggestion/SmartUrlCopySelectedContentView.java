/*
 * A LinearLayout that exposes a public TextView and a selectedText string, both set from outside.
 * Its constructor only passes its arguments to the superclass.
 */
package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmartUrlCopySelectedContentView extends LinearLayout {
    public TextView selectedTextView;
    public String selectedText;

    public SmartUrlCopySelectedContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
