package imagetag;

/**
 * How the feed asks for images.
 */
public final class ImageConfig {
    private ImageConfig() {
    }

    /** What an image is for: a thumbnail in a list, or the original picture, which is fetched first. */
    public enum ImageTag {
        TAG_THUMBNAIL, TAG_ORIGINAL
    }
}
