package callback;

/**
 * The screen that holds a file list: told when the files picked in the list change.
 */
public interface ActionCallback {
    int getSelectedCount();

    void onSelectionChanged();
}
