package articleevent;

import com.uc.ark.sdk.components.card.model.Article;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationType;

/**
 * Tells the feed that an article was opened from a card.
 */
public class ArticleEvent implements Runnable {
    private final Article mArticle;

    public ArticleEvent(Article article) {
        mArticle = article;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance().post(new Notification2(NotificationType.ARTICLE_OPENED, mArticle));
    }
}
