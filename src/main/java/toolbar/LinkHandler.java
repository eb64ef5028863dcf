package toolbar;

/** The host's handler of links in the reader's pages; true when it took the link. */
public interface LinkHandler {
    boolean handleLink(String url);
}
