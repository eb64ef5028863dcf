package special;

/**
 * Opens special topics (a page of articles on one subject); the host provides it.
 */
public interface SpecialTopicService {
    void openSpecialTopic(long specialId, String title, boolean fromCard);
}
