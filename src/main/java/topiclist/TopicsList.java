package topiclist;

import android.content.Context;

import discovery.ITopicsList;

/**
 * The topic list of the discovery square.
 */
public class TopicsList implements ITopicsList {
    private final Context context;

    public TopicsList(Context context) {
        this.context = context;
    }
}
