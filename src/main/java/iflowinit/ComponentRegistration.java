package iflowinit;

import com.uc.module.iflow.NewsIFlowController;

import controller.MessageWhat;
import flowenv.FlowContext;
import modulecore.WindowManager;

/**
 * The feed's flow controller of one module window manager: made on register, it takes the
 * module's feed messages and the events of the event bus.
 */
public class ComponentRegistration {
    private final WindowManager windowManager;
    private NewsIFlowController controller;

    public ComponentRegistration(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    /** Makes the controller and registers it for its messages and events. */
    public NewsIFlowController register() {
        if (controller == null) {
            controller = new NewsIFlowController(new FlowContext(windowManager));
            controller.registerMessage(MessageWhat.DEEPLINK);
            controller.registerMessage(MessageWhat.VIEW);
            controller.registerMessage(MessageWhat.OPEN_ARTICLE);
            controller.registerMessage(MessageWhat.INIT);
            controller.registerMessage(MessageWhat.HANDLE_REQUEST);
            controller.registerMessage(166);
            controller.registerMessage(167);
            controller.registerMessage(195);
            controller.registerEventListeners();
        }
        return controller;
    }
}
