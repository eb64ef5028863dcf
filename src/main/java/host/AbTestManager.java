package host;

/**
 * The A/B test the user is in; the host registers it with service.ServiceLocator.
 */
public interface AbTestManager {
    String getAbId();
}
