package articleservice;

import com.uc.ark.sdk.components.card.model.Article;

/**
 * Opens an article in the feed's own viewer (the picture gallery for picture articles); the host
 * provides it.
 */
public interface ArticleOpener {
    void openArticleView(Article article, boolean pictures, long channelId);
}
