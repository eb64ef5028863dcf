package config;

/**
 * Names of the scenes that the vertical feed and the immersed video cards play and report in; the
 * player controllers and side actions take one when they are bound.
 */
public final class Constants {
    public static final String VERTICAL_IMAGE = "vertical_image";
    public static final String VERTICAL_GIF = "vertical_gif";
    public static final String VERTICAL_VIDEO = "vertical_video";
    public static final String SCENE_IMMERSED = "immersed";
    public static final String SCENE_HOME_VERTICAL = "home_vertical";

    private Constants() {
    }
}
