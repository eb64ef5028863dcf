package titlebaritem;

import android.content.Context;

/**
 * The title bar's item that opens an author page's settings.
 */
public class SettingItemView extends ToolbarItemView {
    public SettingItemView(Context context) {
        super(context);
    }
}
