package sd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its visible children out in one row of equal widths, gap pixels apart, each as tall as its
 * layout params ask (or as the row, for MATCH_PARENT heights).
 */
public class TouchEventDelegate extends ViewGroup {
    private float mGap;

    public TouchEventDelegate(Context context) {
        super(context);
    }

    public void setGap(float gap) {
        mGap = gap;
        requestLayout();
    }

    private int visibleCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    private int cellWidth(int width) {
        int count = visibleCount();
        return count == 0 ? 0 : (int) ((width - getPaddingLeft() - getPaddingRight() - mGap * (count - 1)) / count);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellWidth(width);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childHeight = child.getLayoutParams().height;
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), childHeight >= 0
                    ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, 0, childHeight));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout((int) left, getPaddingTop(), (int) left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + mGap;
        }
    }
}
