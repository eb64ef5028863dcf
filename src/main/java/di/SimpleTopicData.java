package di;

/**
 * A topic of a hot-topic card with its picture's address.
 */
public class SimpleTopicData extends TopicItem {
    public SimpleTopicData(String title, String imageUrl, boolean isHot) {
        super(title, imageUrl, isHot);
    }
}
