package articlecheck;

import com.uc.ark.sdk.components.card.model.Article;

/**
 * Which articles open their own page rather than the feed's reader: those the feed only links
 * to (daoliu_type other than 0).
 */
public class ArticleChecker {
    public boolean shouldOpenDirect(Article article) {
        return article.daoliu_type != 0;
    }
}
