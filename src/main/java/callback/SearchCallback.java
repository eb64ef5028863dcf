package callback;

/**
 * Told when the file manager enters or leaves edit mode, in which files are picked.
 */
public interface SearchCallback {
    void setEditMode(boolean editMode);
}
