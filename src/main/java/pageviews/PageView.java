package pageviews;

import android.content.Context;
import android.widget.FrameLayout;

/** A view that a reader window shows beside its page. */
public class PageView extends FrameLayout {
    public PageView(Context context) {
        super(context);
    }
}
