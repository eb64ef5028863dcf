package video;

import com.uc.ark.data.biz.ContentEntity;

/**
 * What the immersed video player opens with: the card's entity, the scene and the entry type.
 */
public class VideoImmersedParams {
    /** Told whether the player could open. */
    public interface Callback {
        void onOpenResult(boolean success);
    }

    public ContentEntity contentEntity;
    public String scene;
    public int type;
    public String storyId;
    public long timestamp;
    public String source;
    public Callback callback;
}
