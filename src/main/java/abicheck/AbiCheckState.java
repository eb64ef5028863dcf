package abicheck;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Whether this process may skip the ABI compatibility check; null until decided.
 */
public final class AbiCheckState {
    public static final AtomicReference<Boolean> skipCheck = new AtomicReference<>();

    private AbiCheckState() {
    }
}
