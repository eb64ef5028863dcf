package pushstate;

/**
 * The stored state of one push: its id, whether it was shown, when, its article and whether it
 * was clicked or dismissed.
 */
public class PushStateItem {
    public final String id;
    public final boolean shown;
    public final long time;
    public final String articleId;
    public final boolean clicked;
    public final boolean dismissed;

    public PushStateItem(String id, boolean shown, long time, String articleId, boolean clicked, boolean dismissed) {
        this.id = id;
        this.shown = shown;
        this.time = time;
        this.articleId = articleId;
        this.clicked = clicked;
        this.dismissed = dismissed;
    }
}
