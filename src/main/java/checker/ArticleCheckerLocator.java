package checker;

import articles.ArticleChecker;

/**
 * The feed's article checker.
 */
public final class ArticleCheckerLocator {
    private static final ArticleChecker INSTANCE = new ArticleChecker();

    private ArticleCheckerLocator() {
    }

    public static ArticleCheckerApi getInstance() {
        return INSTANCE;
    }
}
