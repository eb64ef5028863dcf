/*
 * Declares one native method over input, nonce and key bytes; none of its work runs in Java.
 */
package com.uc.crypto;

import androidx.annotation.NonNull;

public final class Encrypt {
    public static native byte[] nativeChacha20(boolean encode, @NonNull byte[] in, byte[] nonce, byte[] key);
}
