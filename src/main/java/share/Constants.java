package share;

/**
 * Where a share was started, as the share statistics report it (ShareStatData.pos).
 */
public final class Constants {
    public static final String SHARE_FROM_MENU = "menu";
    public static final String SHARE_FROM_SWIPE = "swipe";
    public static final String SHARE_FROM_PROFILE = "profile";
    public static final String SHARE_FROM_SELECTION = "selection";
    public static final String FROM_VIDEO = "video";

    private Constants() {
    }
}
