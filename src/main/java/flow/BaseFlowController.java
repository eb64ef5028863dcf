package flow;

import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.View;

import controller.EventBus;
import event.StringResolver;
import flowenv.FlowContext;
import windowstack.ContentManager;
import windowstack.ContentWindow;

/**
 * A controller of a module's screens: takes the module's messages that it registered for and the
 * events of the event bus.
 */
public abstract class BaseFlowController implements EventBus.Listener {
    public final FlowContext flowContext;
    public final ContentManager contentManager;
    public final ContextThemeWrapper context;

    public BaseFlowController(FlowContext flowContext) {
        this.flowContext = flowContext;
        this.contentManager = flowContext.contentManager;
        this.context = flowContext.context;
    }

    /** Messages with this number are handed to this controller. */
    public void registerMessage(int what) {
        flowContext.delegate.register(what, this);
    }

    public abstract void handleMessage(Message message);

    public abstract Object handleMessageSync(Message message);

    @Override
    public void onEvent(StringResolver event) {
    }

    public abstract void onRefreshModeChanged(ContentWindow window, byte mode);

    /** The window on top of this controller's stack. */
    public View getView() {
        return contentManager.getCurrentWindow();
    }
}
