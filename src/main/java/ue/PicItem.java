package ue;

/** One picture of a gallery. */
public class PicItem {
    public final String url;

    public PicItem(String url) {
        this.url = url;
    }
}
