package abicheck;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.Set;

/**
 * An installation is incompatible when its APK carries native libraries and none of them is for
 * an ABI this device supports, as after installing a split for another architecture.
 */
public class AbiCompatChecker {
    private final Context context;
    private final PackageSource source;

    public AbiCompatChecker(Context context, PackageSource source) {
        this.context = context;
        this.source = source;
    }

    public boolean isIncompatible() {
        Set<String> packaged = source.packagedAbis();
        if (packaged.isEmpty()) {
            return false;
        }
        for (String abi : Build.SUPPORTED_ABIS) {
            if (packaged.contains(abi)) {
                return false;
            }
        }
        return !Arrays.asList(Build.SUPPORTED_ABIS).isEmpty();
    }
}
