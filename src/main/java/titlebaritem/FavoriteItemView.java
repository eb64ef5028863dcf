package titlebaritem;

import android.content.Context;

/**
 * The title bar's save-to-favorites item; it shows selected while the page is saved.
 * padding is the space around its icon, in pixels.
 */
public class FavoriteItemView extends ToolbarItemView {
    public FavoriteItemView(Context context, int padding) {
        super(context);
        setPadding(padding, padding, padding, padding);
    }
}
