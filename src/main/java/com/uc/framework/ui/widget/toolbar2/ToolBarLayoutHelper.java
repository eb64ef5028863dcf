package com.uc.framework.ui.widget.toolbar2;

import android.view.View;

/**
 * Lays out a toolbar's items in equal slots across its width, each centred in its slot. Children
 * past the adapter's count (old views kept while an animation runs) are measured but placed by the
 * toolbar itself.
 */
public class ToolBarLayoutHelper {
    public ToolBar host;

    public void measure(int widthSpec, int heightSpec) {
        host.measureSelf(widthSpec, heightSpec);
        int slots = Math.max(host.getItemCount(), 1);
        int width = host.getMeasuredWidth() - host.getPaddingLeft() - host.getPaddingRight();
        int height = host.getMeasuredHeight() - host.getPaddingTop() - host.getPaddingBottom();
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width / slots, 0), View.MeasureSpec.AT_MOST);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(Math.max(height, 0), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < host.getChildCount(); i++) {
            host.getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    public void layout(int left, int top, int right, int bottom) {
        int count = Math.min(host.getItemCount(), host.getChildCount());
        if (count == 0) {
            return;
        }
        int width = right - left - host.getPaddingLeft() - host.getPaddingRight();
        int height = bottom - top - host.getPaddingTop() - host.getPaddingBottom();
        int slot = width / count;
        for (int i = 0; i < count; i++) {
            View child = host.getChildAt(i);
            int childLeft = host.getPaddingLeft() + slot * i + (slot - child.getMeasuredWidth()) / 2;
            int childTop = host.getPaddingTop() + (height - child.getMeasuredHeight()) / 2;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }
}
