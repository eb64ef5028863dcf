package h30;

import android.os.Build;

/**
 * The CPU architecture (ABI) the device prefers, as native libraries are chosen by it.
 */
public final class AbiHelper {
    private AbiHelper() {
    }

    public static String getAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : Build.CPU_ABI;
    }
}
