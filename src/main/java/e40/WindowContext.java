package e40;

/** The host that a window is shown in (the frame's window stack). */
public interface WindowContext {
}
