package pageviews;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import h30.DimenUtils;

/**
 * The reader's toolbar: its share button (the anchor that tips point at) and the red point that
 * marks news on it.
 */
public class ToolbarPageView extends PageView {
    public final View anchorView;
    public final View dotView;

    public ToolbarPageView(Context context) {
        super(context);
        int size = DimenUtils.dpToPx(40);
        anchorView = new View(context);
        anchorView.setBackgroundColor(Color.LTGRAY);
        addView(anchorView, new FrameLayout.LayoutParams(size, size, Gravity.END));
        dotView = new View(context);
        dotView.setBackgroundColor(Color.RED);
        dotView.setVisibility(GONE);
        int dot = DimenUtils.dpToPx(6);
        addView(dotView, new FrameLayout.LayoutParams(dot, dot, Gravity.END | Gravity.TOP));
    }
}
