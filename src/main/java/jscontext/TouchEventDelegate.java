package jscontext;

/** The host's user context for the reader's pages: the user's id that page addresses carry. */
public interface TouchEventDelegate {
    String getUcid();
}
