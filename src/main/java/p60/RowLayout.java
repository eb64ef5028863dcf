package p60;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A horizontal row of ad card views: the first is a square of 40dp, the middle one takes the
 * free width, the others keep their own size.
 */
final class RowLayout {
    private RowLayout() {
    }

    static LinearLayout row(Context context, View first, View middle, View... rest) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        row.addView(first, new LinearLayout.LayoutParams(size, size));
        row.addView(middle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        for (View view : rest) {
            row.addView(view);
        }
        return row;
    }
}
