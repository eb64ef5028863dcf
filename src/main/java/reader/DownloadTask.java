package reader;

import com.uc.ark.extend.reader.news.ReaderEventHandler;
import com.uc.ark.sdk.components.card.model.Article;

/**
 * A download asked for in a reader window, run by the window: it counts the download and then
 * runs the hook that its asker gave (such as the share panel's next step).
 */
public class DownloadTask implements Runnable {
    private final ReaderEventHandler handler;
    private final Runnable hook;
    private final Article article;

    public DownloadTask(ReaderEventHandler handler, Runnable hook, Article article) {
        this.handler = handler;
        this.hook = hook;
        this.article = article;
    }

    @Override
    public void run() {
        ReaderEventHandler.statDownloadFor(handler, article);
        if (hook != null) {
            hook.run();
        }
    }
}
