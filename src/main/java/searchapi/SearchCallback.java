package searchapi;

/**
 * The search screen as its result list sees it.
 */
public interface SearchCallback {
    /** 0: the results are files of this device. */
    int getFileMode();

    /** The picked results changed; empty tells whether none is picked. */
    void updateEmptyView(boolean empty);

    /** 1 while results are picked for sending to the joined peer, 0 otherwise. */
    int getSelectMode();
}
