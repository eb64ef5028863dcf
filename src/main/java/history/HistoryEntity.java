package history;

import com.uc.ark.sdk.components.card.model.Article;

/**
 * One read-history row: the item's id, when it was read, its language, and the article stored
 * as JSON in extraData.
 */
public class HistoryEntity {
    public String primId;
    public long readTime;
    public String lang;
    public String extraData;
    public Article article;
}
