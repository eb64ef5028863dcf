package result;

import android.content.Intent;

/**
 * An activity result that no callback took (message 1144).
 */
public class ActivityResultInfo {
    public int requestCode;
    public int resultCode;
    public Intent data;
}
