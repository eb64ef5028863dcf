package crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts what the app sends to its push server (AES). The key shared with that server is not
 * known here: DEFAULT_KEY only stands in its place.
 */
public final class CryptoUtils {
    public static final byte[] DEFAULT_KEY = "push-register-16".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

    private CryptoUtils() {
    }

    /** content encrypted with key, or an empty array when the platform cannot. */
    public static byte[] encrypt(byte[] content, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(content);
        } catch (GeneralSecurityException e) {
            return new byte[0];
        }
    }
}
