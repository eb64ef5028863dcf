package navigation;

import android.os.Bundle;

import windowstack.ContentWindow;

/**
 * Opens the pages the feed asks for; the host provides it through service.ServiceLocator.
 */
public interface OpenDispatcher {
    void open(OpenRequest request);

    /** Keeps the state of the open pages in the activity's saved state. */
    void onSaveState(Bundle bundle);

    /** Whether a feed web page is open on the window's stack. */
    boolean isArkWebWindowExist(ContentWindow window);
}
