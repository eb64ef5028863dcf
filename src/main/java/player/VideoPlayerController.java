package player;

/**
 * The feed's video player, as the browser asks whether it plays.
 */
public interface VideoPlayerController {
    boolean isPlaying();
}
