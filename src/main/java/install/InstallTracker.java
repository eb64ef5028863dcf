package install;

import logger.Logger2;
import referrer.ReferrerClient;

/**
 * Process-wide state of install attribution: the install referrer client and where the SDK's
 * errors are reported.
 */
public class InstallTracker {
    public ReferrerClient referrerClient;
    public final Reporter reporter = new Reporter();

    public static final class Holder {
        public static final InstallTracker INSTANCE = new InstallTracker();
    }

    /** Reports an SDK error by its code, with a message, to the log. */
    public static class Reporter {
        public void report(String code, String message) {
            Logger2.info("error " + code + ": " + message);
        }
    }
}
