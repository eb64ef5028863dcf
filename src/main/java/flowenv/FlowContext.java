package flowenv;

import android.view.ContextThemeWrapper;

import modulecore.TouchEventDelegate;
import modulecore.WindowManager;
import windowstack.ContentManager;

/**
 * What a flow controller of a module works with: the themed context of the main activity, the
 * module's window stack and the delegate its messages come through.
 */
public class FlowContext {
    public final ContextThemeWrapper context;
    public final ContentManager contentManager;
    public final TouchEventDelegate delegate;

    public FlowContext(WindowManager windowManager) {
        this.context = new ContextThemeWrapper(windowManager.activity, windowManager.activity.getApplicationInfo().theme);
        this.contentManager = windowManager.getContentManager();
        this.delegate = windowManager.getTouchDelegate();
    }
}
