package window;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import entry.ContentEntry;
import gj.UiEventHandler;
import windowstack.ContentWindow;

/**
 * A feed window on the window stack: its content view (createView) fills it, its UI events go to
 * the handler of its UI config, and it hears its lifecycle events (onLifecycleEvent; 12 shown,
 * 13 gone) from the stack.
 */
public class BaseWindow extends ContentWindow {
    public static final byte LIFECYCLE_SHOWN = 12;
    public static final byte LIFECYCLE_GONE = 13;

    public final WindowConfig windowConfig;
    public final ContentEntry contentEntry;
    public UiEventHandler uiEventHandler;
    public byte lifecycleState;

    public BaseWindow(ContextThemeWrapper context, WindowConfig windowConfig, WindowConfig uiConfig, ContentEntry contentEntry) {
        super(context);
        this.windowConfig = windowConfig;
        this.contentEntry = contentEntry;
        this.uiEventHandler = uiConfig != null ? uiConfig.uiEventHandler : null;
        addView(createView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The window's content view. */
    public View createView() {
        return new FrameLayout(getContext());
    }

    public void onLifecycleEvent(byte event) {
        lifecycleState = event;
    }
}
