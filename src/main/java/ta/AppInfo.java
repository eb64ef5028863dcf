package ta;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;
import java.util.UUID;

import bz.AppContext;

import z7.PrefsStore;

/**
 * Facts about the app and device that the share module reports, and small helpers beside them.
 */
public final class AppInfo {
    public static final String tag = "swof";

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] text = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            text[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            text[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(text);
    }

    /** An id made once on this install and kept in the share settings. */
    public static String getUtdid() {
        String id = PrefsStore.getString("utdid");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            PrefsStore.putString("utdid", id);
        }
        return id;
    }

    /** The version name of the app; "" when it cannot be read. */
    public static String getChannelVersion() {
        Context context = AppContext.context;
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A channel name as a code: trimmed, lower case, blanks as "_". */
    public static String toChannelCode(String channel) {
        return channel == null ? "" : channel.trim().toLowerCase(Locale.US).replace(' ', '_');
    }
}
