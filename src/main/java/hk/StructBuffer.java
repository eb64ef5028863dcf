package hk;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * The fields of one struct by field number, with the struct's type id and, when descriptors are
 * on, its name. Buffers may be chained; next() gives the following one.
 */
public class StructBuffer {
    public final String name;
    public final int typeId;
    private final SparseArray<Object> values = new SparseArray<>();
    StructBuffer nextBuffer;

    public StructBuffer(String name, int typeId) {
        this.name = name;
        this.typeId = typeId;
    }

    public StructBuffer next() {
        return nextBuffer;
    }

    /** Field names are descriptors for dumps only; a field is found by its number. */
    private void set(int field, String fieldName, Object value) {
        values.put(field, value);
    }

    public void setString(int field, String fieldName, String value) {
        set(field, fieldName, value);
    }

    public void setInt(int field, int value, String fieldName) {
        set(field, fieldName, value);
    }

    public void setLong(int field, long value, String fieldName) {
        set(field, fieldName, value);
    }

    public void setBoolean(String fieldName, int field, boolean value) {
        set(field, fieldName, value);
    }

    public void putString(int field, String fieldName, String value) {
        set(field, fieldName, value);
    }

    public void putInt(int field, int value, String fieldName) {
        set(field, fieldName, value);
    }

    /** Writes struct into its own buffer, kept in the field. */
    public void putStruct(int field, String fieldName, SerializableStruct struct) {
        StructBuffer buffer = struct.createStruct();
        struct.serializeTo(buffer);
        set(field, fieldName, buffer);
    }

    /** The buffer of the struct kept in the field, or null. */
    public StructBuffer getStruct(int field) {
        Object value = values.get(field);
        return value instanceof StructBuffer ? (StructBuffer) value : null;
    }

    /** The field's text, or null where it was not set. */
    public String getString(int field) {
        Object value = values.get(field);
        return value instanceof String ? (String) value : null;
    }

    /** The field's number, or 0 where it was not set. */
    public int getInt(int field) {
        Object value = values.get(field);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public long getLong(int field) {
        Object value = values.get(field);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public boolean getBoolean(int field, boolean defaultValue) {
        Object value = values.get(field);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** Appends the struct, written into a buffer of its own type, to the repeated field. */
    public void addStruct(int field, String fieldName, SerializableStruct struct) {
        Object value = values.get(field);
        if (!(value instanceof ArrayList)) {
            value = new ArrayList<StructBuffer>();
            set(field, fieldName, value);
        }
        StructBuffer buffer = struct.createStruct();
        struct.serializeTo(buffer);
        ((ArrayList<StructBuffer>) value).add(buffer);
    }

    /** The number of structs in the repeated field; 0 where it was not set. */
    public int getCount(int field) {
        Object value = values.get(field);
        return value instanceof ArrayList ? ((ArrayList<?>) value).size() : 0;
    }

    /**
     * The index-th struct of the repeated field, read into a new struct that the template makes
     * for the buffer's type; null where there is none or it does not parse.
     */
    public StructConfig getStruct(int field, int index, SerializableStruct template) {
        if (index < 0 || index >= getCount(field)) {
            return null;
        }
        StructBuffer buffer = ((ArrayList<StructBuffer>) values.get(field)).get(index);
        StructConfig struct = template.createQuake(buffer.typeId);
        return struct instanceof SerializableStruct && ((SerializableStruct) struct).parseFrom(buffer) ? struct : null;
    }
}
