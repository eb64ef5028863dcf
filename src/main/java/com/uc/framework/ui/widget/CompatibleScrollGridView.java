/*
 * GridView meant to sit inside a scroll container. It measures at its full content height, so
 * every row is laid out and the outer container does the scrolling.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 适用 GridView 外面有 ScrollView 情况的控件，
 * 修改 onMeasure 方法中的高度参数，使内部自适应高度
 */
public class CompatibleScrollGridView extends GridView {
    public CompatibleScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE / 4 keeps the size inside MeasureSpec's size bits, because the top two
        // bits hold the mode. AT_MOST with a bound this large lets the grid grow to the height of
        // all its rows instead of the parent's height.
        int newMeasuredHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newMeasuredHeightSpec);
    }
}
