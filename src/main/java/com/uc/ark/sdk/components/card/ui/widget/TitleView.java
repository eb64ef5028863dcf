package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * A card's title: at most two lines, cut with an ellipsis.
 */
public class TitleView extends TextView {
    public TitleView(Context context) {
        super(context);
        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
