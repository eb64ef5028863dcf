package window;

import gj.UiEventHandler;

/**
 * How a feed window is set up: the handler its page's UI events go to.
 */
public class WindowConfig {
    public UiEventHandler uiEventHandler;

    public WindowConfig(UiEventHandler uiEventHandler) {
        this.uiEventHandler = uiEventHandler;
    }
}
