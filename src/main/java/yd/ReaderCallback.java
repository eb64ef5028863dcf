package yd;

/**
 * Hears the text content that the reader's page reports.
 */
public interface ReaderCallback {
    void onContent(String content);
}
