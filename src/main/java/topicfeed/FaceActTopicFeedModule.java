package topicfeed;

import android.content.Context;

import iflowapi.IFaceActTopicFeedModule;

/**
 * The topic feed of the face-act page.
 */
public class FaceActTopicFeedModule implements IFaceActTopicFeedModule {
    private final Context context;

    public FaceActTopicFeedModule(Context context) {
        this.context = context;
    }
}
