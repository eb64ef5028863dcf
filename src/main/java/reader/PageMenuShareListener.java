package reader;

import com.mini.browser.R;
import gj.UiEventHandler;

import menu.PageMenu;
import wj.EventParams;

/**
 * Closes the page menu and opens the share panel for the article it was opened on.
 */
public class PageMenuShareListener implements PageMenu.ShareListener {
    private final UiEventHandler handler;
    private final PageMenu menu;

    public PageMenuShareListener(UiEventHandler handler, PageMenu menu) {
        this.handler = handler;
        this.menu = menu;
    }

    @Override
    public void onShareClick() {
        menu.dismiss();
        EventParams params = EventParams.obtain();
        handler.handleEvent(R.id.ID_SHARE_MORE, params, null);
        params.recycle();
    }
}
