package layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The quick access settings screen: children of gravity 2 are stacked at the top, each at its
 * height; children of gravity 1 fill what is left below them.
 */
public class QuickAccessLayout extends ViewGroup {
    public QuickAccessLayout(Context context) {
        super(context);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int gravity = 1;

        public LayoutParams(int height) {
            super(MATCH_PARENT, height);
        }
    }

    private int topHeight() {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == 2) {
                height += child.getMeasuredHeight();
            }
        }
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (params.gravity == 2) {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(params.height, 0), MeasureSpec.EXACTLY));
            }
        }
        int rest = Math.max(height - topHeight(), 0);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity != 2) {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(rest, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == 2) {
                child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity != 2) {
                child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
