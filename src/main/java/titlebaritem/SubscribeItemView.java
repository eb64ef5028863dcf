package titlebaritem;

import android.content.Context;

/**
 * The title bar's item that follows the page's author; it shows selected while subscribed.
 */
public class SubscribeItemView extends ToolbarItemView {
    public boolean subscribed;

    public SubscribeItemView(Context context) {
        super(context);
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        setSelected(subscribed);
    }
}
