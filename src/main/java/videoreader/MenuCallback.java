package videoreader;

import com.uc.ark.extend.reader.video.VideoReaderEventHandler;
import com.uc.ark.extend.web.WebSettings;

import menu.PageMenu;

/**
 * Keeps the zoom mode picked in the video reader's page menu and sends it to the reader's page.
 */
public class MenuCallback implements PageMenu.Listener {
    private final VideoReaderEventHandler handler;

    public MenuCallback(VideoReaderEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onZoomModeChanged(int mode) {
        WebSettings.getConfig().zoomMode = mode;
        VideoReaderEventHandler.updateWebOption(handler, mode);
    }
}
