package g9;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State of the duplicate-file search, and the index tables it searches.
 */
public class DuplicateCache {
    public static volatile DuplicateCache instance;

    private static final String[] CATEGORIES = {null, "audio", "video", "image", "app", "archive", "document"};

    /** Set while a search runs, so a second request does not start another. */
    public final AtomicBoolean scanning = new AtomicBoolean(false);

    /** The index table of a category: 1 audio, 2 video, 3 image, 4 app, 5 archive, 6 document. */
    public static Uri queryForCategory(int category) {
        return Uri.parse("content://filestore/" + CATEGORIES[category]);
    }
}
