package webclient;

/** The host's extension of the reader's pages: hears that a page has laid out its first screen. */
public interface ExtensionHolder {
    void onFirstLayoutFinished(String url);
}
