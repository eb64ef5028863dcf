package q40;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.TopicCards;

import ui.CardNavigator;

/**
 * Opens a topic from a topic card in the reader: articleId is the tapped article's id, or "0" for
 * the topic itself; topicName is the topic's name.
 */
public class TopicActions {
    public void onTopicClick(TopicCards topicCards, String articleId, String topicName) {
        Article target = topicCards;
        if (topicCards.items != null) {
            for (Article item : topicCards.items) {
                if (articleId.equals(item.id)) {
                    target = item;
                    break;
                }
            }
        }
        CardNavigator.openArticle(target, null);
    }
}
