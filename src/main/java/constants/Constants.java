package constants;

/**
 * Shared values of the card toolbars: the colour name their icons are tinted with, and the style of
 * video cards' bottom bars.
 */
public final class Constants {
    public static final String ICON_COLOR = "iflow_text_color";
    public static final String DEFAULT_TINT = ICON_COLOR;
    /** The style of a video card's bottom bar in the default feed, and the channel it reports. */
    public static final String DEFAULT_CHANNEL = "default";

    private Constants() {
    }
}
