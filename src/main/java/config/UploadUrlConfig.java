package config;

import com.uc.datawings.DataWingsEnv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Upload address that replaces the host adapter's URL, e.g. to send a test build's statistics to
 * a server of one's own. It is set in code, or read once from the first line of the file
 * <data dir>/dws/gcfg/upload_url; null keeps the adapter's URL.
 */
public final class UploadUrlConfig {
    public static volatile String overrideUrl;

    private static boolean loaded;

    private UploadUrlConfig() {
    }

    public static synchronized void load() {
        DataWingsEnv.GlobalState state = DataWingsEnv.getGlobalState();
        if (loaded || state == null) {
            return;
        }
        loaded = true;
        File file = new File(state.application.getApplicationInfo().dataDir + "/dws/gcfg/upload_url");
        if (!file.isFile()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            if (line != null && line.trim().length() > 0) {
                overrideUrl = line.trim();
            }
        } catch (IOException ignored) {
        }
    }
}
