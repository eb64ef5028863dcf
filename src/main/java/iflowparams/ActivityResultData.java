package iflowparams;

import android.content.Intent;

/**
 * A result that an activity started from the browser returned, as the feed module is told of it.
 */
public class ActivityResultData {
    public int requestCode;
    public int resultCode;
    public Intent intent;
}
