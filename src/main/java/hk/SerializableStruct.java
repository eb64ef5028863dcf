package hk;

/**
 * A struct that writes its fields into a {@link StructBuffer} by number and reads them back. Each
 * struct class has a type id: its struct id in the top byte, the hash of its layout below.
 */
public abstract class SerializableStruct extends StructConfig {

    /** The type id of a struct class; clazz names the class it stands for. */
    protected static int generateClassType(int id, int hash, Class<?> clazz) {
        return (id << 24) | (hash & 0xFFFFFF);
    }

    /** The struct id part of a type id. */
    protected static int getId(int type) {
        return type >>> 24;
    }

    /** A new struct of this class for the given type id, or null if the type is not this class's. */
    public abstract StructConfig createQuake(int type);

    /** An empty buffer of this struct's type. */
    public abstract StructBuffer createStruct();

    public abstract byte version();

    public abstract boolean parseFrom(StructBuffer buffer);

    public abstract boolean serializeTo(StructBuffer buffer);
}
