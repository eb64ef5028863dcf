package s30;

/**
 * Built-in values of the crypto library.
 */
public final class CryptoDefaults {
    private CryptoDefaults() {
    }

    /** The 8-byte nonce used where the device gives none. */
    public static final byte[] NONCE = {0x4d, 0x42, 0x72, 0x6f, 0x77, 0x73, 0x65, 0x72};
}
