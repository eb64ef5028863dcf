package navigation;

import com.uc.ark.sdk.components.card.model.Article;

/**
 * Hears that an article a card asked for has been opened.
 */
public interface ArticleCallback {
    void onArticleOpened(Article article);
}
