package codec;

import android.util.Base64;

/**
 * Body encoding of stat uploads: the gzip bytes as Base64 text.
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    /** Null stays null. */
    public static byte[] encode(byte[] data) {
        return data == null ? null : Base64.encode(data, Base64.NO_WRAP);
    }
}
