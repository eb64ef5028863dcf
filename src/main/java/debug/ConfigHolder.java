package debug;

/**
 * The feed's debug tools, present in debug builds only.
 */
public interface ConfigHolder {
    boolean isEnabled();

    void openNetDebugWindow();

    void openDebugConfigureWindow();

    void openDebugInfoflowServiceWindow();

    void openDownloadDebugWindow();

    void changeEnvUrl();

    void showTranslateDialog();

    void writeCacheValue();
}
