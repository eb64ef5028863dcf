package k90;

/**
 * The file manager module as the browser sees it.
 */
public interface FileManagerApi {
    FileDataSource getFileDataSource();

    void onForgroundChange(boolean forground);

    void onOrientationChange();

    void onThemeChange();

    /** Opens the file manager on the storage; the callback is told whether it opened. */
    void showSdcardManagerWindow(SdcardCallback callback);
}
