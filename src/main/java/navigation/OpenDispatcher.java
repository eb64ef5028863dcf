package navigation;

/**
 * Opens the pages the feed asks for; the host provides it through service.ServiceLocator.
 */
public interface OpenDispatcher {
    void open(OpenRequest request);
}
