package browser;

import contextmenu.ContextMenuController;
import contextmenu.ContextMenuManager;

/**
 * What the browser's windows share: the manager of their context menus.
 */
public final class ContentWindow {
    private static final ContextMenuManager sContextMenuManager = new ContextMenuManager();

    private ContentWindow() {
    }

    public static ContextMenuController getContextMenuController() {
        return sContextMenuManager;
    }
}
