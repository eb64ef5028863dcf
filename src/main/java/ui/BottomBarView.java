package ui;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The main window's bar along the bottom edge; it takes keys unless told to ignore them.
 */
public class BottomBarView extends LinearLayout {
    public boolean ignoreKeys;

    public BottomBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
