/*
 * Player view for the home vertical card: both constructors pass straight to
 * VerticalVideoPlayerView, and the static block only parses two colour strings when the class
 * loads.
 */
package com.uc.ark.extend.home.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.uc.ark.extend.verticalfeed.card.VerticalVideoPlayerView;

public class HomeVerticalVideoPlayerView extends VerticalVideoPlayerView {
    static {
        Color.parseColor("#FF6D38");
        Color.parseColor("#FF9c38");
    }

    public HomeVerticalVideoPlayerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeVerticalVideoPlayerView(Context context) {
        super(context);
    }
}
