package gd0;

/**
 * How a container wants its video played.
 */
public final class VideoPlayerConfig {
    private VideoPlayerConfig() {
    }

    public static class Options {
        /** Plays without sound. */
        public boolean muted;
        /** Starts again at the end instead of completing. */
        public boolean looping;
    }
}
