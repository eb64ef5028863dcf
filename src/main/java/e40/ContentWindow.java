package e40;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A window of the frame: a plain view group whose content layer holds the page and the bars over
 * it. The frame tells it what happens to it through onEvent (12 shown, 13 closed).
 */
public class ContentWindow extends FrameLayout {
    public static final byte EVENT_SHOWN = 12;
    public static final byte EVENT_CLOSED = 13;

    public final QuickAccessLayout contentLayer;
    public final WindowContext windowContext;
    /** The colour behind the page, set by the window's page. */
    public int bgColor;

    public ContentWindow(Context context, WindowContext windowContext) {
        super(context);
        this.windowContext = windowContext;
        contentLayer = new QuickAccessLayout(context);
        addView(contentLayer, matchParentParams());
    }

    /** Params for a child that fills the content layer. */
    public static QuickAccessLayout.LayoutParams matchParentParams() {
        QuickAccessLayout.LayoutParams params = new QuickAccessLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return params;
    }

    public void onEvent(byte eventId) {
    }

    public void onThemeChange() {
        contentLayer.setBackgroundColor(bgColor);
    }

    /** Frees the page: the content layer lets go of its views. */
    public void release() {
        contentLayer.removeAllViews();
    }
}
