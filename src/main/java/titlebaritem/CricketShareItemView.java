package titlebaritem;

import android.content.Context;

/**
 * The title bar's item that shares a cricket match page.
 */
public class CricketShareItemView extends ToolbarItemView {
    public CricketShareItemView(Context context) {
        super(context);
    }
}
