package picmode;

/**
 * Loads the picture again after a tap on the loading panel.
 */
public interface LoadingActionHandler {
    void retry();
}
