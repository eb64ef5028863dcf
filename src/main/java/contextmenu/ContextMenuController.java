package contextmenu;

/**
 * What shows the context menus of a window.
 */
public interface ContextMenuController {
}
