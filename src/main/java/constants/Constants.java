package constants;

/**
 * Shared values of the card toolbars: the colour name their icons are tinted with.
 */
public final class Constants {
    public static final String ICON_COLOR = "iflow_text_color";
    public static final String DEFAULT_TINT = ICON_COLOR;

    private Constants() {
    }
}
