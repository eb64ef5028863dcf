package header;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The header above a feed pager that holds its channel title bar.
 */
public class HeaderLayout extends LinearLayout {
    public HeaderLayout(Context context) {
        super(context);
    }
}
