package video;

/**
 * The feed's video player on screen, or null when none is shown.
 */
public final class VideoPlayerHolder {
    private static Object player;

    private VideoPlayerHolder() {
    }

    public static void setPlayer(Object videoPlayer) {
        player = videoPlayer;
    }

    public static Object getPlayer() {
        return player;
    }
}
