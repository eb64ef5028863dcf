package modulecore;

/**
 * Takes a module through its start-up stages and keeps the window manager it starts in.
 */
public class ModuleInitializer {
    private WindowManager windowManager;
    private int stage;

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    /** The module has reached the stage (1: started, 2: its components are registered). */
    public void onStage(int stage) {
        this.stage = stage;
    }
}
