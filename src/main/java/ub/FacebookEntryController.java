package ub;

import android.content.Context;
import android.os.Bundle;

/**
 * The state of the Facebook notification entry in the background process. INVALID: push is off
 * or the entry has not been set up; OTHER: it is set up. Request 1 (the periodic alarm) answers a
 * pending request of the entry; 115 (auto login) turned off makes the entry invalid.
 */
public final class FacebookEntryController {
    public enum EntryState {
        INVALID, OTHER
    }

    private final Context context;
    private EntryState state = EntryState.INVALID;

    public FacebookEntryController(Context context) {
        this.context = context;
    }

    public EntryState getState() {
        return state;
    }

    public void setState(EntryState state) {
        this.state = state;
    }

    public void handle(int message, Bundle data) {
        FacebookPushManager manager = FacebookPushManager.getInstance();
        if (message == 1) {
            if (state != EntryState.INVALID && manager.isRequestPending()) {
                manager.setRequestPending(false);
                manager.setLastCheckTime(System.currentTimeMillis());
                manager.setState(state);
            }
        } else if (message == 115 && !data.getBoolean("key_fb_entry_service_data_default")) {
            state = EntryState.INVALID;
        }
    }
}
