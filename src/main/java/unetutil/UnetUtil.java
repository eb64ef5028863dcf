package unetutil;

import backupip.BackupIpCache;

/**
 * Decisions of the HTTP clients that depend on the network configuration.
 */
public final class UnetUtil {
    private UnetUtil() {
    }

    /** Retrying with backup IPs is on while the configuration has any. */
    public static boolean isBackupIpRetryEnabled() {
        return !BackupIpCache.backupIps.isEmpty();
    }
}
