package readerwindows;

import com.uc.ark.extend.reader.news.ArticleWindow;

import popup.PageComponent;

/** Makes the toolbar page that an article window shows under its page. */
public interface ContainerFactory {
    PageComponent createPageComponent(ArticleWindow window);
}
