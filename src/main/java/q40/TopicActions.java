package q40;

import com.uc.ark.sdk.components.card.model.TopicCards;

/**
 * Opens a topic from a topic card: articleId is the tapped article's id, or "0" for the topic
 * itself; topicName is the topic's name.
 */
public interface TopicActions {
    void onTopicClick(TopicCards topicCards, String articleId, String topicName);
}
