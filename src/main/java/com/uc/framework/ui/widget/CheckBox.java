/*
 * CheckBox whose applyPadding sets the gap between icon and label and equal top and bottom padding
 * from dimension resources, and clears the left and right padding. The constructors don't call
 * applyPadding, so callers must invoke it themselves.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mini.browser.R;

public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void applyPadding() {
        int leftSpace =
                (int) getContext().getResources().getDimension(R.dimen.checkbox_left_space_to_icon);
        int topPadding =
                (int) getContext().getResources().getDimension(R.dimen.checkbox_pad_top);
        setCompoundDrawablePadding(leftSpace);
        setPadding(0, topPadding, 0, topPadding);
    }
}
