package contextmenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the shared context menu, in the order they were added.
 */
public final class ContextMenuModel {
    private final ArrayList<ContextMenuItem> items = new ArrayList<>();

    public void addItem(int id, String title) {
        items.add(new ContextMenuItem(id, title));
    }

    public void clear() {
        items.clear();
    }

    public List<ContextMenuItem> getItems() {
        return items;
    }
}
