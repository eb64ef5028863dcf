package startup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The steps of the feed's start, in the order they happened, for the start-up report.
 */
public final class StartupRecorder {
    public static final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    private StartupRecorder() {
    }
}
