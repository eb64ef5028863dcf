package browser;

import contextmenu.ContextMenuListener;

/**
 * A window that hears the context menus of its edit boxes.
 */
public interface WindowMenuListener extends ContextMenuListener {
}
