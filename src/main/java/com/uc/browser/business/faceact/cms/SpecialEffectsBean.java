/*
 * Holds an int update type and two strings, effectsPackge and md5, and converts them to and from
 * the StructBuffer format of SerializableStruct. The fields travel under numeric tags 1 to 3,
 * which parseFrom and serializeTo must keep in step. Field names are attached only when
 * StructConfig.USE_DESCRIPTOR is set. createQuake hands out new instances and templateInstance a
 * shared one.
 */
package com.uc.browser.business.faceact.cms;

import com.uc.business.cms.KeepAll;

import hk.SerializableStruct;
import hk.StructConfig;
import hk.StructBuffer;

@KeepAll
public class SpecialEffectsBean extends SerializableStruct {
    /**
     * Type id matched by createQuake, createStruct and parseFrom, so all three must use this one
     * constant.
     */
    protected static final int TYPE_SPECIALEFFECTSBEAN =
            generateClassType(1, -838576775, SpecialEffectsBean.class);
    private static SpecialEffectsBean gTemplateInstance = new SpecialEffectsBean();
    private String effectsPackge;
    private String md5;
    private int updateType;

    public static SpecialEffectsBean templateInstance() {
        return gTemplateInstance;
    }

    @Override
    public StructConfig createQuake(int type) {
        // Returns a fresh instance only when getId(type) is 1 and type equals
        // TYPE_SPECIALEFFECTSBEAN; any other type yields null.
        if (getId(type) != 1 || type != TYPE_SPECIALEFFECTSBEAN) {
            return null;
        }
        return new SpecialEffectsBean();
    }

    @Override
    public StructBuffer createStruct() {
        return new StructBuffer(
                StructConfig.USE_DESCRIPTOR ? "SpecialEffectsBean" : "",
                TYPE_SPECIALEFFECTSBEAN);
    }

    public String getEffectsPackge() {
        return this.effectsPackge;
    }

    public String getMd5() {
        return this.md5;
    }

    public int getUpdateType() {
        return this.updateType;
    }

    @Override
    public boolean parseFrom(StructBuffer buffer) {
        // A null buffer counts as success and leaves every field unchanged.
        if (buffer == null) {
            return true;
        }
        // If the buffer's typeId is above this class's id, next() is followed until a buffer with
        // exactly that id appears, and running off the end returns false. A typeId at or below the
        // id is read directly without this walk.
        if (buffer.typeId > TYPE_SPECIALEFFECTSBEAN) {
            do {
                buffer = buffer.next();
                if (buffer == null) {
                    return false;
                }
            } while (buffer.typeId != TYPE_SPECIALEFFECTSBEAN);
        }
        this.updateType = buffer.getInt(1);
        this.effectsPackge = buffer.getString(2);
        this.md5 = buffer.getString(3);
        return true;
    }

    @Override
    public boolean serializeTo(StructBuffer buffer) {
        // updateType is always written. The two strings are written only when non-null, so a null
        // field is absent from the buffer.
        buffer.setInt(1, this.updateType, StructConfig.USE_DESCRIPTOR ? "updateType" : "");
        if (this.effectsPackge != null) {
            buffer.setString(2, StructConfig.USE_DESCRIPTOR ? "effectsPackge" : "", this.effectsPackge);
        }
        if (this.md5 != null) {
            buffer.setString(3, StructConfig.USE_DESCRIPTOR ? "md5" : "", this.md5);
        }
        return true;
    }

    public void setEffectsPackge(String effectsPackge) {
        this.effectsPackge = effectsPackge;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    @Override
    public byte version() {
        return 2;
    }
}
