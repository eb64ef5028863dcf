package gd0;

/**
 * Controls shown over a playing video that follow its position.
 */
public interface PlayControllerView {
    /** position and duration in milliseconds. */
    void onProgress(int position, int duration);
}
