package video;

import com.uc.ark.data.biz.ContentEntity;

/**
 * What the immersed video player opens with: the card's entity, the scene and the entry type.
 */
public class VideoImmersedParams {
    public ContentEntity contentEntity;
    public String scene;
    public int type;
}
