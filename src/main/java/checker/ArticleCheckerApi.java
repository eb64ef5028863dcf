package checker;

/**
 * Checks how the feed opens an article.
 */
public interface ArticleCheckerApi {
}
