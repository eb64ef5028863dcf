package modulecore;

import com.uc.framework.ActivityEx;

import windowstack.ContentManager;

/**
 * The windows of one module in the main activity: its window stack and the delegate that routes
 * the module's messages.
 */
public class WindowManager {
    public final ActivityEx activity;
    private ContentManager contentManager = new ContentManager();
    private TouchEventDelegate touchDelegate;

    public WindowManager(ActivityEx activity) {
        this.activity = activity;
    }

    /** The child shows its windows on the parent's stack. */
    public static void attach(WindowManager parent, WindowManager child) {
        child.contentManager = parent.contentManager;
    }

    public void setTouchDelegate(TouchEventDelegate touchDelegate) {
        this.touchDelegate = touchDelegate;
    }

    public TouchEventDelegate getTouchDelegate() {
        return touchDelegate;
    }

    public ContentManager getContentManager() {
        return contentManager;
    }
}
