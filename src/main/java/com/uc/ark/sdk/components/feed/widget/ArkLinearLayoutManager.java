/*
 * Linear layout manager for feed lists that opts out of predictive item animations.
 */
package com.uc.ark.sdk.components.feed.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ArkLinearLayoutManager extends LinearLayoutManager {
    public ArkLinearLayoutManager(Context context, int orientation) {
        // reverseLayout is fixed to false, so items are laid out from the start edge.
        super(context, orientation, false);
    }


    public ArkLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Overrides supportsPredictiveItemAnimations of LinearLayoutManager so that it always returns false.
     */
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
