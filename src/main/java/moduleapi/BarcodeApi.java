package moduleapi;

import android.app.Activity;

/**
 * The barcode module as the browser calls it.
 */
public interface BarcodeApi {
    /** Opens the scanner over activity; its result comes back to activity under requestCode. */
    void openScanner(Activity activity, int requestCode, boolean fullScreen, boolean useCustom);
}
