package uj;

/**
 * Plays an article aloud in the background; the host registers it with service.ServiceLocator.
 */
public interface PlaybackService {
    void start();

    void stop();
}
