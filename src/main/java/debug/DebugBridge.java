package debug;

/**
 * Gives the feed's debug controller when a debug build has set it, else null.
 */
public class DebugBridge {
    /** The one bridge of the process. */
    public static final class InstanceHolder {
        public static final DebugBridge INSTANCE = new DebugBridge();
    }

    private DebugController controller;

    public void setController(DebugController controller) {
        this.controller = controller;
    }

    public DebugController getController() {
        return controller;
    }
}
