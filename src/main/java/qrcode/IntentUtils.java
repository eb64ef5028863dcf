package qrcode;

import android.content.Intent;

/**
 * Reads what the barcode scanner hands back.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** The text of the scanned code; null when the scan was left or read nothing. */
    public static String getQrContent(Intent data) {
        return data == null ? null : data.getStringExtra("result");
    }
}
