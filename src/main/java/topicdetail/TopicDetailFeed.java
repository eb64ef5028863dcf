package topicdetail;

import android.content.Context;

import discovery.ITopicDetailFeed;

/**
 * The feed of one topic of the discovery square.
 */
public class TopicDetailFeed implements ITopicDetailFeed {
    private final Context context;

    public TopicDetailFeed(Context context) {
        this.context = context;
    }
}
