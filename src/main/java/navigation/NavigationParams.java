package navigation;

/** An address that the host's navigation may take, and its answer (handled) once it tried. */
public class NavigationParams {
    public String url;
    public Object handled;
}
