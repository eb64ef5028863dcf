package country;

import android.util.Base64;

import com.uc.ark.base.setting.ArkSettingFlags;

/**
 * The country code that the feed formats numbers and requests for, kept Base64-encoded in the
 * feed's settings.
 */
public final class NumberFormatter {
    public static String countryCode = readCountryCode();

    private NumberFormatter() {
    }

    /** The stored country code, or "" when none is stored or it cannot be decoded. */
    public static String readCountryCode() {
        String encoded = ArkSettingFlags.getStringWithDefault("4F1C52FFAC2C3ACD2E8B7742F78F05BF", "");
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
