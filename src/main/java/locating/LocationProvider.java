package locating;

/**
 * Gives the device's location to the feed; released when its pager goes.
 */
public interface LocationProvider {
    void destroy();
}
