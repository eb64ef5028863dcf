package share;

/**
 * Prepares the shared copy of this app's package in the background, so that an invite can send
 * it at once; fresh makes the copy again.
 */
public class SourceDirEvent implements Runnable {
    private final String sourceDir;
    private final boolean fresh;

    public SourceDirEvent(String sourceDir, boolean fresh) {
        this.sourceDir = sourceDir;
        this.fresh = fresh;
    }

    @Override
    public void run() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BtShareHelper.getShareFile(sourceDir, fresh);
                } catch (Exception ignored) {
                    // the invite makes the copy itself when it is missing
                }
            }
        }, "share-apk").start();
    }
}
