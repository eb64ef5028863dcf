package readerwindows;

import com.uc.ark.extend.reader.news.ArticleWindow;
import com.uc.ark.extend.reader.news.ReaderController;
import com.uc.ark.extend.reader.news.ReaderEventHandler;
import com.uc.framework.ActivityEx;

import entry.ContentEntry;
import popup.PopupManager;

/** The article window that opens an article at its comments (the article asks for the comment panel). */
public class CommentWindow extends ArticleWindow {
    public CommentWindow(ActivityEx activity, ReaderController controller, ReaderEventHandler eventHandler,
                         ContentEntry contentEntry, PopupManager popupManager) {
        super(activity, controller, eventHandler, contentEntry, popupManager);
    }
}
