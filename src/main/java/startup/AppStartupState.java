package startup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import logger.Logger2;
import sessiondata.SessionInfo;

/**
 * Helpers that the start-up and upload code shares.
 */
public final class AppStartupState {
    private AppStartupState() {
    }

    /** Unpacks gzip data; null when the data is not gzip or is cut short. */
    public static byte[] gunzip(byte[] data) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The last step of install attribution: the campaign of an install that neither the APK hint
     * nor the install referrer named would be asked of the attribution server, with the session's
     * ids, zip comment and referrer. The app names neither that server's address nor its
     * protocol, so the answer is that nothing applies: an empty url and content.
     */
    public static SessionInfo resolve(SessionInfo session) {
        Logger2.info("no attribution server to ask for utdid " + session.utdid);
        SessionInfo resolved = new SessionInfo();
        resolved.url = "";
        resolved.content = "";
        return resolved;
    }
}
