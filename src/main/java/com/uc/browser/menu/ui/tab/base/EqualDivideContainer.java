/*
 * Lays children out side by side in equal-width cells with a fixed gap between neighbours.
 * onMeasure gives each child exactly the cell width and the parent's height, and onLayout places
 * the children left to right using the same width formula.
 */
package com.uc.browser.menu.ui.tab.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class EqualDivideContainer extends ViewGroup {
    public int columns = 5;
    public int gap = 0;

    public EqualDivideContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // The width left after the gaps is divided by columns, not by the child count, so fewer
        // children leave free space at the end. For example, width 500, 3 children, gap 10 and 5
        // columns give (500-20)/5 = 96.
        int i5 = ((i3 - i) - ((getChildCount() - 1) * this.gap)) / this.columns;
        int i6 = i4 - i2;
        int i7 = 0;
        for (int i8 = 0; i8 < getChildCount(); i8++) {
            View childAt = getChildAt(i8);
            if (i8 > 0) {
                // Child n starts after n cells and n gaps, plus one pixel. With width 96 and gap
                // 10, child 2 starts at 96*2+10*2+1 = 213.
                i7 = (i5 * i8) + (this.gap * i8) + 1;
            }
            childAt.layout(i7, 0, i7 + i5, i6);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int size = (View.MeasureSpec.getSize(i) - ((getChildCount() - 1) * this.gap)) / this.columns;
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i2), View.MeasureSpec.EXACTLY);
        for (int i3 = 0; i3 < getChildCount(); i3++) {
            getChildAt(i3).measure(makeMeasureSpec, makeMeasureSpec2);
        }
    }
}
