package push;

/**
 * A request for the content of a push that the feed opens: the article id (url), the scene
 * (type), the push's extra data and the entry's time stamp; its callback hears how it went.
 */
public class PushRequest {
    /** Told whether the push content could be had. */
    public interface Callback {
        void onResult(boolean success);
    }

    public String title;
    public String type;
    public String url;
    public String extra;
    public long timestamp;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }
}
