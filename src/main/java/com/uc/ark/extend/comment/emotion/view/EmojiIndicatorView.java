/*
 * LinearLayout that keeps the context it was built with in a public final field.
 */
package com.uc.ark.extend.comment.emotion.view;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import h30.DimenUtils;

import ij.ResUtils;

public class EmojiIndicatorView extends LinearLayout {

    public final Context context;

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        // The AttributeSet constructor delegates with a default style attribute of 0, so both
        // constructors set the context field.
        this(context, attrs, 0);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LightingColorFilter colorFilter = ResUtils.nightColorFilter;
        int dp4 = DimenUtils.dp(4);
        int dp9 = DimenUtils.dp(9);
    }
}
