package popup;

import android.view.ViewGroup;

/** The host's menus of the reader: makes the menu button of a reader window. */
public interface PopupManager {
    MenuButton createMenuButton(ViewGroup window);
}
