package cc;

/**
 * The host's settings for the share screens, handed in by the host (ServiceHolder.config).
 */
public interface ServiceConfig {
    /** Whether the host hides its own branding on the invite screens. */
    boolean isHidden();
}
