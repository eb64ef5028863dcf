package webclient;

import com.uc.ark.extend.reader.news.ArticleWindow;
import com.uc.ark.extend.reader.news.ReaderController;

import readerwindows.ContainerFactory;

/** Gives an article window its toolbar page once its page has laid out its first screen. */
public final class ReaderEventAdapter {
    private final ReaderController controller;
    private final ArticleWindow window;
    private final ContainerFactory factory;

    public ReaderEventAdapter(ReaderController controller, ArticleWindow window, ContainerFactory factory) {
        this.controller = controller;
        this.window = window;
        this.factory = factory;
    }

    public void onFirstLayoutFinished() {
        if (window.pageComponent == null && controller.windows.contains(window)) {
            window.pageComponent = factory.createPageComponent(window);
        }
    }
}
