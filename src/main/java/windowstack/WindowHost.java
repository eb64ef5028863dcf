package windowstack;

import android.view.KeyEvent;
import android.view.View;

import contextmenu.ContextMenuItem;

/**
 * What runs the windows on a ContentManager's stack: makes their views, hears their show and hide
 * events (handleWindowEvent), their keys, and the entries picked in their context menus.
 */
public interface WindowHost {
    View createView(ContentWindow window);

    void onDestroyWindow();

    void onWindowHidden();

    void handleWindowEvent(ContentWindow window, byte event);

    boolean onWindowKeyEvent(ContentWindow window, int keyCode, KeyEvent event);

    void onContextMenuItemClick(ContextMenuItem item, Object data);
}
