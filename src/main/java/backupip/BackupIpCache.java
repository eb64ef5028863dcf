package backupip;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Spare IP addresses per host name, to try in turn when the host cannot be reached by name. The
 * network configuration fills it.
 */
public final class BackupIpCache {
    public static final ConcurrentHashMap<String, String[]> backupIps = new ConcurrentHashMap<>();

    private BackupIpCache() {
    }
}
