package iflowinit;

import android.util.Log;

/**
 * Told whether the unet engine came up.
 */
public class UnetCallback {
    public void onResult(boolean success) {
        Log.i("InfoFlow", "unet init " + (success ? "ok" : "failed"));
    }
}
