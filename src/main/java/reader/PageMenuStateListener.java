package reader;

import com.mini.browser.R;
import com.uc.ark.extend.reader.news.ReaderEventHandler;

import menu.PageMenu;
import tj.ContentKeys;
import wj.EventParams;

/**
 * Hands a tap on the menu's favorite to the reader's callback as a save of the article, with the
 * menu as the panel that shows the outcome.
 */
public class PageMenuStateListener implements PageMenu.StateListener {
    private final ReaderEventHandler handler;

    public PageMenuStateListener(ReaderEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFavoriteClick(PageMenu menu) {
        EventParams params = EventParams.obtain();
        params.put(ContentKeys.KEY_ARTICLE_PANEL, menu);
        ReaderEventHandler.getCallback(handler).handleEvent(R.id.article_save_button, params, null);
    }
}
