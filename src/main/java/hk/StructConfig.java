package hk;

/**
 * Base of the structs that serialize into struct buffers.
 */
public abstract class StructConfig {
    /** Whether buffers carry the names of structs and fields, for reading them in dumps. */
    public static boolean USE_DESCRIPTOR = false;

    /**
     * The struct kept in the field of buffer, read into a new struct of this one's class; null when
     * the field holds none or one of another type.
     */
    public StructConfig serializeFrom(StructBuffer buffer, int field) {
        StructBuffer nested = buffer.getStruct(field);
        if (nested == null) {
            return null;
        }
        StructConfig struct = ((SerializableStruct) this).createQuake(nested.typeId);
        if (struct == null || !((SerializableStruct) struct).parseFrom(nested)) {
            return null;
        }
        return struct;
    }
}
