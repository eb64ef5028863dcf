package reader;

import com.uc.ark.extend.reader.news.ReaderEventHandler;
import com.uc.ark.extend.web.WebSettings;

import menu.PageMenu;

/**
 * Keeps the zoom mode that the user picks in the page menu and applies it to the open pages.
 */
public class PageMenuListener implements PageMenu.Listener {
    private final ReaderEventHandler handler;

    public PageMenuListener(ReaderEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onZoomModeChanged(int mode) {
        WebSettings.getConfig().zoomMode = mode;
        ReaderEventHandler.dispatchToWidgets(handler, mode);
    }
}
