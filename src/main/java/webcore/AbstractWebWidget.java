package webcore;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a window shows its web page in; attachment is what the window keeps with it. */
public abstract class AbstractWebWidget extends FrameLayout {
    public Object attachment;

    public AbstractWebWidget(Context context) {
        super(context);
    }
}
