package reader;

import android.widget.PopupWindow;

import menu.PageMenu;

/**
 * When the page menu closes, forgets its favorite and share handlers, which the next opening
 * sets again for the reader's state then.
 */
public class PageMenuDismissListener implements PopupWindow.OnDismissListener {
    private final PageMenu menu;

    public PageMenuDismissListener(PageMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onDismiss() {
        menu.shareListener = null;
    }
}
