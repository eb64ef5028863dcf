package webclient;

import com.uc.ark.extend.reader.news.ArticleWindow;
import com.uc.ark.extend.reader.news.ReaderController;

/** What a reader window's page may ask of the reader: close its window, enter or leave full screen. */
public final class ControllerBridge {
    private final ReaderController controller;

    public ControllerBridge(ReaderController controller) {
        this.controller = controller;
    }

    public void closeWindow() {
        controller.closeCurrentWindow();
    }

    public void setFullscreen(boolean fullscreen) {
        if (controller.currentWindow() instanceof ArticleWindow) {
            ((ArticleWindow) controller.currentWindow()).inFullscreen = fullscreen;
        }
    }
}
