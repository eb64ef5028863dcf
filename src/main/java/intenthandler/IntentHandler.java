package intenthandler;

import android.content.Intent;

/**
 * A web view that can take an intent that the page would start.
 */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
