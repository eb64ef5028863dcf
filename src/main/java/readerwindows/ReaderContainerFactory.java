package readerwindows;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.ark.extend.reader.news.ArticleWindow;
import com.uc.ark.extend.reader.news.ReaderController;

import pageviews.ToolbarPageView;
import popup.PageComponent;

/** The reader's toolbar page: a toolbar view along the bottom of the article window. */
public final class ReaderContainerFactory implements ContainerFactory {
    private final ReaderController controller;

    public ReaderContainerFactory(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public PageComponent createPageComponent(ArticleWindow window) {
        ToolbarPageView toolbar = new ToolbarPageView(controller.activity);
        window.addView(toolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return new PageComponent(toolbar);
    }
}
