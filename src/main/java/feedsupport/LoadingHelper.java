package feedsupport;

/**
 * Shows that a channel is loading: a load started, a load finished, and the end of the list's
 * life.
 */
public interface LoadingHelper {
    void onLoadStarted();

    void onLoadFinished();

    void release();
}
