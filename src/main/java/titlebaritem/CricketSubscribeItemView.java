package titlebaritem;

import android.content.Context;

/**
 * The title bar's item that follows a cricket match's score.
 */
public class CricketSubscribeItemView extends SubscribeItemView {
    public CricketSubscribeItemView(Context context) {
        super(context);
    }
}
