package e40;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The content layer of a window: the page fills it and the bars lie over it; a child of type
 * TYPE_BOTTOM sits on the bottom edge, one of TYPE_TOP on the top edge.
 */
public class QuickAccessLayout extends FrameLayout {
    public static final int TYPE_NONE = -1;
    public static final int TYPE_BOTTOM = 0;
    public static final int TYPE_TOP = 1;

    public QuickAccessLayout(Context context) {
        super(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (params instanceof LayoutParams) {
            int type = ((LayoutParams) params).type;
            if (type == TYPE_BOTTOM) {
                ((LayoutParams) params).gravity = Gravity.BOTTOM;
            } else if (type == TYPE_TOP) {
                ((LayoutParams) params).gravity = Gravity.TOP;
            }
        }
        super.addView(child, index, params);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int type = TYPE_NONE;

        /** As wide as given, as high as its content. */
        public LayoutParams(int width) {
            super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
