package mainframe;

/**
 * Run when the main window starts again after start-up: takes up the launch intents that came
 * in meanwhile.
 */
public class StartupTask implements Runnable {
    private final MainFrameHolder mainFrame;

    public StartupTask(MainFrameHolder mainFrame) {
        this.mainFrame = mainFrame;
    }

    @Override
    public void run() {
        if (mainFrame.started) {
            mainFrame.handleNewIntent();
        }
    }
}
