package hotword;

/**
 * A hot word for the search bar: the word, the page it opens and its icon.
 */
public final class HotwordInfo {
    public final String word;
    public final String url;
    public final String extra;

    public HotwordInfo(String word, String url, String extra) {
        this.word = word;
        this.url = url;
        this.extra = extra;
    }
}
