/*
 * Lays children out left to right and wraps to a new row whenever the next child's width plus its
 * horizontal margins would pass the available width. onMeasure sizes the layout for wrap_content
 * from the widest row and the sum of the row heights. onLayout redoes the same row split against
 * getWidth, stores the rows and their heights in the fields, and then places each child inside its
 * margins. Both passes cast each child's params to MarginLayoutParams, which the
 * generateLayoutParams overrides provide.
 */
package com.zalvilor.android.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    // 存储所有的View，按行记录
    private List<List<View>> rows = new ArrayList<List<View>>();
    // 记录每一行的最大高度
    private List<Integer> rowHeights = new ArrayList<Integer>();

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Wrapping the params in MarginLayoutParams makes the casts in onMeasure and onLayout
        // hold.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size, which the setMeasuredDimension call below
        // replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content
        int width = 0;
        int height = 0;

        // 记录每一行的宽度与高度
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // measureChild ignores margins, so they are added to the child's size by hand below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;
            // 换行判断
            if (lineWidth + childWidth > sizeWidth) {
                // The row wraps when it would overflow, e.g. width 300 with 250 used and an
                // 80-wide child gives 330, so a new row starts. A first child wider than the
                // layout closes an empty row of height 0.
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                // 新一行高度为这一行的高度
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                // 不换行
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // 最后一行
            if (i == childCount - 1) {
                // The last child closes the final row. With no children the size stays 0 by 0
                // unless a mode is EXACTLY.
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        // 测量：如果是开发者设置的宽高，以开发者为主，否则以实际大小为主
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth
                : width, modeHeight == MeasureSpec.EXACTLY ? sizeHeight
                : height);
    }

    /**
     * 在这个方法中实现按行存储View
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row caches are rebuilt on every layout pass.
        rows.clear();
        rowHeights.clear();
        // 父控件的宽度
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        // 在遍历过程中，当在换行时，将当前行中的最大高度记录下来
        List<View> lineViews = new ArrayList<View>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            // Measured sizes exclude margins, so the margins are added wherever a row is measured.
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 换行时
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                // This is the same wrap rule as onMeasure, but checked against the actual width.
                // An over-wide first child stores an empty row first.
                rowHeights.add(lineHeight);
                rows.add(lineViews);
                lineWidth = 0;// 开启新行的宽度
                lineHeight = 0;// 开启新行的高度
                lineViews = new ArrayList<View>();// 需要新开辟一行
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }
        // 处理最后一行
        rowHeights.add(lineHeight);
        // The last row is always stored, so a layout with no children holds one empty row.
        rows.add(lineViews);
        // 设置子View的位置
        int left = 0;
        int top = 0;
        // 获得行数
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            // 当前行所有的View集合
            List<View> row = rows.get(i);
            // 当前行的最大高度
            lineHeight = rowHeights.get(i);
            for (int j = 0; j < row.size(); j++) {
                View child = row.get(j);
                // GONE children are skipped when placing, but they still counted toward row width
                // and height when the rows were split.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                // The child sits after its left margin, and left then advances by its width plus
                // both margins.
                int cleft = left + lp.leftMargin;
                int ctop = top + lp.topMargin;

                int cRight = cleft + child.getMeasuredWidth();
                int cBottom = ctop + child.getMeasuredHeight();

                // 进行子View位置布局
                child.layout(cleft, ctop, cRight, cBottom);

                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }
            // The next row starts at x 0, one row height lower.
            left = 0;
            top += lineHeight;
        }
    }
}
