package h9;

/**
 * Told when the files picked for sending change (see FileSelectionManager).
 */
public interface SearchListener {
    void onSelectionChanged(boolean changed);
}
