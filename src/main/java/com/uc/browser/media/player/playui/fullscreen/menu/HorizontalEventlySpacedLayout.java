/*
 * Lays out children in one row and splits the spare width into equal gaps between them. It also
 * widens each child's touch area so that taps in a gap or in the padding reach the nearest child.
 * The touch areas are rebuilt on every layout into the TouchDelegateGroup installed as this view's
 * touch delegate, so they match the latest positions. With zero or one child, plain LinearLayout
 * layout runs and the touch areas are left untouched.
 */
package com.uc.browser.media.player.playui.fullscreen.menu;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.LinearLayout;

import touch.TouchDelegateGroup;

public class HorizontalEventlySpacedLayout extends LinearLayout {
    public HorizontalEventlySpacedLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final TouchDelegateGroup touchHelper;

    public HorizontalEventlySpacedLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setOrientation(HORIZONTAL);
        touchHelper = new TouchDelegateGroup(this);
        setTouchDelegate(touchHelper);
    }

    // Spreads the free width evenly between children and widens each child's touch area into the gaps.
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount > 1) {
            int paddingLeft = getPaddingLeft();
            // Starts from the content width, then subtracts every child's measured width to leave
            // the spare space.
            int measuredWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            for (int index = 0; index < childCount; index++) {
                measuredWidth -= getChildAt(index).getMeasuredWidth();
            }
            // Example: a content width of 300 with three children of 60 leaves 120, so the gap is
            // 60. Integer division drops any remainder, which ends up at the right edge.
            int gap = measuredWidth / (childCount - 1);
            // Old delegates are cleared first so entries from earlier layouts do not pile up.
            touchHelper.delegates.clear();
            int paddingTop = getPaddingTop();
            for (int index = 0; index < childCount; index++) {
                View childAt = getChildAt(index);
                int childWidth = childAt.getMeasuredWidth();
                int right = paddingLeft + childWidth;
                int bottom = childAt.getMeasuredHeight() + paddingTop;
                // Each child is placed at its measured size against the top padding, with no
                // vertical centering.
                childAt.layout(paddingLeft, paddingTop, right, bottom);
                TouchDelegateGroup group = this.touchHelper;
                Rect rect = new Rect(paddingLeft, paddingTop, right, bottom);
                // With a gap of 60, halfGap is 30. The first child's area runs from the left edge
                // to 30 past its right side, middle children grow 30 on both sides, and the last
                // child reaches through the right padding.
                int halfGap = gap >> 1;
                if (index == 0) {
                    rect.left -= getPaddingLeft();
                    rect.right += halfGap;
                } else if (index == childCount - 1) {
                    rect.left -= halfGap;
                    rect.right = getPaddingRight() + rect.right;
                } else {
                    rect.left -= halfGap;
                    rect.right += halfGap;
                }
                // Every area also stretches up through the top padding and down through the bottom
                // padding.
                rect.top -= getPaddingTop();
                rect.bottom = getPaddingBottom() + rect.bottom;
                TouchDelegate touchDelegate = new TouchDelegate(rect, childAt);
                group.delegates.add(touchDelegate);
                // Moves the next child's left edge past this child plus one gap.
                paddingLeft += childWidth + gap;
            }
            return;
        }
        super.onLayout(changed, l, t, r, b);
    }
}
