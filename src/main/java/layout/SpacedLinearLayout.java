package layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

/** A horizontal row that keeps a fixed gap between its children. */
public class SpacedLinearLayout extends LinearLayout {
    public SpacedLinearLayout(Context context) {
        super(context);
    }

    public void setGap(float gap) {
        GradientDrawable space = new GradientDrawable();
        space.setSize((int) gap, (int) gap);
        setDividerDrawable(space);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }
}
