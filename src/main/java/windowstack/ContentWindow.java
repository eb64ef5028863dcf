package windowstack;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import contextmenu.ContextMenuItem;
import contextmenu.ContextMenuModel;

/**
 * A full-screen window of the feed (channel list, reader, web page) kept on a ContentManager's
 * stack. Its host, when it has one, gets its keys; backKeyEnabled lets the hosts take the back key.
 */
public class ContentWindow extends FrameLayout {
    public static boolean backKeyEnabled = true;
    private static final MenuHost MENU_HOST = new MenuHost();
    public WindowHost host;

    public ContentWindow(Context context) {
        super(context);
    }

    /** The context menu that the windows share. */
    public static MenuHost getMenuHost() {
        return MENU_HOST;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (host != null && host.onWindowKeyEvent(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Shows the shared context menu's entries over a view and hands the one picked to a host. */
    public static final class MenuHost {
        private final ContextMenuModel contextMenu = new ContextMenuModel();

        public ContextMenuModel getContextMenu() {
            return contextMenu;
        }

        public void showContextMenu(View anchor, final WindowHost host) {
            PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
            for (ContextMenuItem item : contextMenu.getItems()) {
                popup.getMenu().add(0, item.id, 0, item.title);
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    for (ContextMenuItem item : contextMenu.getItems()) {
                        if (item.id == menuItem.getItemId()) {
                            host.onContextMenuItemClick(item, null);
                        }
                    }
                    return true;
                }
            });
            popup.show();
        }
    }
}
