package titlebaritem;

import android.content.Context;

/**
 * The title bar's item that opens the page menu. padding is the space around its icon, in pixels.
 */
public class MenuItemView extends ToolbarItemView {
    public MenuItemView(Context context, int padding) {
        super(context);
        setPadding(padding, padding, padding, padding);
    }
}
