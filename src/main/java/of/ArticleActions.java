package of;

/**
 * The reader's article action panel, whose save button shows whether the article is collected.
 */
public interface ArticleActions {
    void setCollected(boolean collected);
}
