/*
 * Lays out a pie menu's child views as one vertical column with a filled background rectangle,
 * placed to one side of a given x and centred on a given y within the available height.
 * updateLayout works out the column bounds from the item size and the adapter's count,
 * layoutChildren stacks the views top to bottom, and getIndexAt maps a touch y back to a row.
 */
package com.zalvilor.android.browser.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.zalvilor.android.browser.R;

public class PieListView extends BasePieView {

    private Paint paint;

    public PieListView(Context ctx) {
        paint = new Paint();
        Resources res = ctx.getResources();
        int color = res.getColor(R.color.qcMenuBackground);
        paint.setColor(color);
    }

    @Override
    public void updateLayout(int l, int center, boolean left, float itemRadius, int maxHeight) {
        super.updateLayout(l, center, left, itemRadius, maxHeight);
        resetLayout();
        width = itemWidth;
        height = itemHeight * adapter.getCount();
        // With left true the column starts at l; otherwise it ends at l, lying one item width to
        // its left.
        this.left = l + (left ? 0 : -itemWidth);
        // Centred on center, then pushed down to 0 and up from maxHeight: with itemHeight 40 and 5
        // items the height is 200, so center 700 with maxHeight 800 gives top 600, and center 90
        // gives -10, raised to 0.
        top = Math.max(center - height / 2, 0);
        if (top + height > maxHeight) {
            top = maxHeight - height;
        }
        if (views != null) {
            layoutChildren();
        }
    }

    protected void layoutChildren() {
        int count = views.size();
        int t = top;
        for (View view : views) {
            view.layout(left, t, left + itemWidth, t + itemHeight);
            t += itemHeight;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(left, top, left + width, top + height, paint);
        if (views != null) {
            for (View view : views) {
                drawChild(view, canvas);
            }
        }
    }

    @Override
    protected int getIndexAt(int y) {
        // Integer division maps y onto equal row bands: top 100, height 200, 5 views and y 250
        // give 150 * 5 / 200 = 3.
        return ((y - top) * views.size()) / height;
    }

}
