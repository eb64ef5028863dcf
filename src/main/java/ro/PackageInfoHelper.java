package ro;

import android.content.Context;
import android.text.TextUtils;

/**
 * Facts about the installed package.
 */
public final class PackageInfoHelper {
    private PackageInfoHelper() {
    }

    /** The names of the installed split APKs, comma separated, or null when only the base is installed. */
    public static String getSplitName(Context context) {
        String[] splits = context.getApplicationInfo().splitNames;
        return splits == null || splits.length == 0 ? null : TextUtils.join(",", splits);
    }
}
