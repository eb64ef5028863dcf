/*
 * Describes one list item with id, url, face_pos, name and desc strings, and converts it to and
 * from StructBuffer under tags 1 to 5. It can be filled by its setters or by parseFrom.
 * serializeTo writes back only the strings that are non-null. The public fields from and
 * specialFilePath are outside both the buffer format and equals.
 */
package com.uc.browser.business.faceact.startlist;

import com.uc.business.cms.KeepAll;

import hk.SerializableStruct;
import hk.StructConfig;
import hk.StructBuffer;

@KeepAll
public class StarItemData extends SerializableStruct {
    /**
     * Type id used alike by createQuake, createStruct and parseFrom.
     */
    protected static final int TYPE_STARTBEAN =
            generateClassType(1, -125867246, StarItemData.class);
    private static StarItemData gTemplateInstance = new StarItemData();
    private String desc;
    private String face_pos;
    public String from;
    private String id;
    private String name;
    public String specialFilePath;
    private String url;

    public static StarItemData templateInstance() {
        return gTemplateInstance;
    }

    @Override
    public StructConfig createQuake(int type) {
        // A fresh instance is returned only for a type whose getId is 1 and that equals
        // TYPE_STARTBEAN; anything else gives null.
        if (getId(type) != 1 || type != TYPE_STARTBEAN) {
            return null;
        }
        return new StarItemData();
    }

    @Override
    public StructBuffer createStruct() {
        return new StructBuffer(
                StructConfig.USE_DESCRIPTOR ? "StarItemData" : "",
                TYPE_STARTBEAN);
    }

    /**
     * Two items are equal when id, url, face_pos, name and desc all match. Two nulls count as a
     * match, and null against non-null as a mismatch. from and specialFilePath are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StarItemData other = (StarItemData) obj;
        String id = this.id;
        if (id == null ? other.id != null : !id.equals(other.id)) {
            return false;
        }
        String url = this.url;
        if (url == null ? other.url != null : !url.equals(other.url)) {
            return false;
        }
        String facePos = this.face_pos;
        if (facePos == null ? other.face_pos != null : !facePos.equals(other.face_pos)) {
            return false;
        }
        String name = this.name;
        if (name == null ? other.name != null : !name.equals(other.name)) {
            return false;
        }
        String desc = this.desc;
        String otherDesc = other.desc;
        // The last field decides the result directly: equal strings, or both null, give true.
        if (desc != null) {
            return desc.equals(otherDesc);
        }
        if (otherDesc == null) {
            return true;
        }
        return false;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getFacePos() {
        return this.face_pos;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean parseFrom(StructBuffer buffer) {
        // A null buffer reports success without touching any field.
        if (buffer == null) {
            return true;
        }
        // A typeId above TYPE_STARTBEAN makes parseFrom walk next() to the first buffer with
        // exactly that id, returning false if there is none. Any other buffer is read as given.
        if (buffer.typeId > TYPE_STARTBEAN) {
            do {
                buffer = buffer.next();
                if (buffer == null) {
                    return false;
                }
            } while (buffer.typeId != TYPE_STARTBEAN);
        }
        // These tags must match the ones serializeTo uses, or values land in the wrong fields.
        this.id = buffer.getString(1);
        this.url = buffer.getString(2);
        this.face_pos = buffer.getString(3);
        this.name = buffer.getString(4);
        this.desc = buffer.getString(5);
        return true;
    }

    @Override
    public boolean serializeTo(StructBuffer buffer) {
        // Null strings are skipped rather than written, so their tags are absent from the buffer.
        if (this.id != null) {
            buffer.setString(1, StructConfig.USE_DESCRIPTOR ? "id" : "", this.id);
        }
        if (this.url != null) {
            buffer.setString(2, StructConfig.USE_DESCRIPTOR ? "url" : "", this.url);
        }
        if (this.face_pos != null) {
            buffer.setString(3, StructConfig.USE_DESCRIPTOR ? "face_pos" : "", this.face_pos);
        }
        if (this.name != null) {
            buffer.setString(4, StructConfig.USE_DESCRIPTOR ? "name" : "", this.name);
        }
        if (this.desc != null) {
            buffer.setString(5, StructConfig.USE_DESCRIPTOR ? "desc" : "", this.desc);
        }
        return true;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFacePos(String facePos) {
        this.face_pos = facePos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public byte version() {
        return 2;
    }
}
