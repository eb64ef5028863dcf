package adapters;

import com.uc.framework.ui.widget.toolbar2.ToolBar;
import com.uc.framework.ui.widget.toolbar2.ToolBarAdapter;

import java.util.ArrayList;
import java.util.List;

import itemdata.IdentityData;
import toolbar.ToolBarItem;

/**
 * The toolbar's adapter over a list of item identities; a new list rebuilds its host toolbar,
 * which animates the change. An item's id is also its key.
 */
public class AnimatorHost extends ToolBarAdapter {
    public ToolBar host;
    private final ArrayList<IdentityData> items = new ArrayList<>();

    public AnimatorHost(List<IdentityData> items) {
        this.items.addAll(items);
    }

    public final void setItems(List<IdentityData> items) {
        this.items.clear();
        this.items.addAll(items);
        if (host != null) {
            final ToolBar toolBar = host;
            toolBar.rebuild();
            toolBar.requestLayout();
            // After the layout pass has placed the new views.
            toolBar.post(new Runnable() {
                @Override
                public void run() {
                    ToolBar.runAnimations(toolBar);
                }
            });
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public int getItemKey(int position) {
        return items.get(position).id;
    }

    @Override
    public IdentityData getIdentity(int position) {
        return items.get(position);
    }

    @Override
    public ToolBarItem createItem(int position, ToolBar toolBar) {
        return new ToolBarItem(toolBar.getContext(), items.get(position));
    }
}
