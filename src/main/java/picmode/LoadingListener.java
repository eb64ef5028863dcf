package picmode;

/**
 * The owner of a picture-mode loading panel; one that is also a {@link LoadingActionHandler} is
 * asked to retry when the panel is tapped.
 */
public interface LoadingListener {
}
