package codec;

import android.util.Base64;

/**
 * Decodes the JS tag of a flash ad, which the ad server sends as Base64.
 */
public final class JsTagDecoder {
    private JsTagDecoder() {
    }

    /** The decoded bytes, or null when the text is empty or not Base64. */
    public static byte[] decode(String tag) {
        if (tag == null || tag.isEmpty()) {
            return null;
        }
        try {
            return Base64.decode(tag, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
