package receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Flags for registering a receiver of the app's own broadcasts: from API 33 on, not exported.
 */
public final class ReceiverFlags {
    private ReceiverFlags() {
    }

    public static int exportFlags(int flags, IntentFilter filter) {
        return Build.VERSION.SDK_INT >= 33 ? flags | Context.RECEIVER_NOT_EXPORTED : flags;
    }
}
