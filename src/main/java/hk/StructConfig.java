package hk;

/**
 * Base of the structs that serialize into struct buffers.
 */
public abstract class StructConfig {
    /** Whether buffers carry the names of structs and fields, for reading them in dumps. */
    public static boolean USE_DESCRIPTOR = false;
}
