package controller;

import flowenv.FlowContext;
import windowstack.ContentManager;

/**
 * A controller of one of the feed module's screens: it shows its windows on the module's window
 * stack.
 */
public abstract class AbstractController {
    private final FlowContext moduleContext;
    protected final ContentManager windowManager;

    public AbstractController(FlowContext moduleContext) {
        this.moduleContext = moduleContext;
        this.windowManager = moduleContext.contentManager;
    }

    public FlowContext getModuleContext() {
        return moduleContext;
    }
}
