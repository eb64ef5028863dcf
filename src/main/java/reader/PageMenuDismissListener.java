package reader;

import android.widget.PopupWindow;

import com.uc.ark.extend.reader.news.ReaderEventHandler;

import menu.PageMenu;

/**
 * When the page menu closes, forgets its favorite and share handlers, which the next opening
 * sets again for the reader's state then.
 */
public class PageMenuDismissListener implements PopupWindow.OnDismissListener {
    private final ReaderEventHandler handler;

    public PageMenuDismissListener(ReaderEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss() {
        PageMenu menu = ReaderEventHandler.getPageMenu(handler);
        if (menu != null) {
            menu.shareListener = null;
        }
    }
}
