package tip;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The note that the next video comes, shown over a video's container for a while.
 */
public class NextVideoTip extends TextView {
    /** Where the tip shows. */
    public RelativeLayout container;
    public boolean isShowing;
    /** Takes the tip away when its time is up. */
    public NextVideoTipDismisser dismisser;

    public NextVideoTip(Context context) {
        super(context);
    }
}
