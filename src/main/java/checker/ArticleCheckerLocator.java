package checker;

/**
 * The feed's article checker, and its video playback.
 */
public final class ArticleCheckerLocator {
    private static final articles.ArticleChecker INSTANCE = new articles.ArticleChecker();
    private static final ArticleChecker VIDEO = new ArticleChecker();

    private ArticleCheckerLocator() {
    }

    public static ArticleCheckerApi getInstance() {
        return INSTANCE;
    }

    public static ArticleChecker get() {
        return VIDEO;
    }
}
