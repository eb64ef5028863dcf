package mainframe;

import android.content.Intent;
import android.util.SparseArray;

/**
 * Callbacks waiting for activity results, by request code; one that is not persistent is
 * removed when its result comes.
 */
public final class ActivityResultRouter {
    private static final ActivityResultRouter sInstance = new ActivityResultRouter();
    public final SparseArray<Callback> callbacks = new SparseArray<>();

    public static ActivityResultRouter getInstance() {
        return sInstance;
    }

    public abstract static class Callback {
        public boolean persistent;

        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        public static Callback getHandler(Callback callback) {
            return callback;
        }
    }
}
