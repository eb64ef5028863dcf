package barcode;

import android.app.Activity;
import android.content.Intent;

import adlinks.AdLinkOpener;
import urls.UrlUtils;

/**
 * Handles what the scanner returns to the news feed (requests 1001 and 1002): a scanned web
 * address is opened in the browser.
 */
public class BarcodeService {
    public boolean handleInfoflowBarcode(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return false;
        }
        String result = data.getStringExtra("SCAN_RESULT");
        if (!UrlUtils.isWebUrl(result)) {
            return false;
        }
        AdLinkOpener.open(result);
        return true;
    }
}
