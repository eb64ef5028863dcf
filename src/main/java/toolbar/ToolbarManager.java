package toolbar;

/** The host's reader toolbar. */
public interface ToolbarManager {
}
