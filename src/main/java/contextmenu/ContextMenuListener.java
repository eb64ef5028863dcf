package contextmenu;

/**
 * Hears what happens to a context menu: shown, an entry picked, hidden.
 */
public interface ContextMenuListener {
    void onContextMenuItemClick(ContextMenuItem item, Object data);

    void onContextMenuShow();

    void onContextMenuHide();
}
