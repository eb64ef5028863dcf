package bundle;

import android.content.Intent;
import android.os.Bundle;

import barcode.BarcodeService;
import service.ServiceLocator;

/**
 * Takes what the scanner returned to the feed (requests 1001 to 1003, with their result code
 * and SCAN_RESULT) to the browser's barcode handling.
 */
public class BundleService {
    public boolean handle(Bundle bundle) {
        Intent data = new Intent().putExtra("SCAN_RESULT", bundle.getString("SCAN_RESULT"));
        return ServiceLocator.get(BarcodeService.class).handleInfoflowBarcode(bundle.getInt("REQUEST_CODE"), bundle.getInt("RESULT_CODE"), data);
    }
}
