package trace;

import android.os.Trace;

/**
 * Marks sections of the feed's start-up in the system trace; each log opens a section that the
 * next end closes.
 */
public final class Tracer {
    private Tracer() {
    }

    public static void log(String section) {
        Trace.beginSection(section.length() > 127 ? section.substring(0, 127) : section);
    }

    public static void end() {
        Trace.endSection();
    }
}
