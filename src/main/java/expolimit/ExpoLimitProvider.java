package expolimit;

/**
 * Tells the exposure statistics the scene the feed shows now; exposures are recorded per item
 * and scene, and only while the scene is positive. The feed's shell provides it as a service.
 */
public interface ExpoLimitProvider {
    int getLimit();
}
