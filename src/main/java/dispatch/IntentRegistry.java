package dispatch;

import android.content.Intent;

import java.util.ArrayList;

import context.AppContext;

/**
 * The launch intents the browser has received, oldest first, and what the latest one asks.
 */
public final class IntentRegistry {
    private static final IntentRegistry sInstance = new IntentRegistry();
    public final ArrayList<Intent> intents = new ArrayList<>();
    public AppContext appContext;

    public static IntentRegistry getInstance() {
        return sInstance;
    }
}
