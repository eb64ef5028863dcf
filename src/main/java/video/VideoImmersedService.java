package video;

/**
 * Opens the full-screen immersed video player; the host provides it.
 */
public interface VideoImmersedService {
    void openImmersedVideo(VideoImmersedParams params);
}
