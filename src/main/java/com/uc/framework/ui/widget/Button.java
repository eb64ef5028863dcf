/*
 * Themed button that looks up a background key and a text-color key through ThemeResolver while it
 * is built, sets a fixed text size, and then turns both keys into a drawable and a color list
 * through ColorResolver. refresh reapplies the stored keys, so the same keys can be redrawn after
 * a theme change.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.mini.browser.R;

import theme.ThemeResolver;

import theme.ColorResolver;

public class Button extends android.widget.Button {

    public String mBackgroundSelector;
    public String mTextColorSelector;

    public Button(Context context) {
        super(context);
        init();
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors end here. The text size is set in raw pixels (unit 0) from a dimension
     * resource. A null or empty resolved key leaves the previous selector field unchanged.
     */
    public void init() {
        String str = ThemeResolver.resolve("button_bg_selector");
        setBackgroundSelector(str);
        str = ThemeResolver.resolve("button_text_color_selector");
        if (str != null && str.length() > 0) {
            mTextColorSelector = str;
        }
        Resources resources = getResources();
        setTextSize(0, resources.getDimension(R.dimen.common_button_text_size));
        applyStyle();
    }

    public void applyStyle() {
        setBackgroundDrawable(ColorResolver.getDrawable(mBackgroundSelector));
        // The text color is only replaced when a color list comes back for the key, so a null or
        // unknown key keeps the current text color.
        ColorStateList tcsl = ColorResolver.getColorStateList(mTextColorSelector, null);
        if (tcsl != null) {
            setTextColor(tcsl);
        }
    }

    public void refresh() {
        applyStyle();
    }

    public final void setBackgroundSelector(String value) {
        if (value != null && value.length() > 0) {
            mBackgroundSelector = value;
        }
    }
}
