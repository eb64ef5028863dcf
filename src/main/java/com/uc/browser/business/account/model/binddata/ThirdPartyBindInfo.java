/*
 * Serializable record that links an account id to a third-party service name and id, encoded
 * through the StructBuffer framework. Field slots 1 to 3 hold ucid, thirdPartyName and
 * thirdPartyId. serializeTo writes each field only when it is non-null, and parseFrom reads all
 * three back. createStruct and createQuake tie the record to its generated type constant, so the
 * framework can build the record and recognize it.
 */
package com.uc.browser.business.account.model.binddata;

import com.uc.business.cms.KeepAll;

import hk.SerializableStruct;
import hk.StructBuffer;
import hk.StructConfig;

@KeepAll
public class ThirdPartyBindInfo extends SerializableStruct {

    private String ucid;
    private String thirdPartyName;
    private String thirdPartyId;

    // ----------------- type =  1
    protected static final int TYPE_THIRDPARTYBINDITEM = SerializableStruct.generateClassType(1, -895841297, ThirdPartyBindInfo.class);
    /**
     * The single shared instance that templateInstance returns.
     */
    private static ThirdPartyBindInfo gTemplateInstance = new ThirdPartyBindInfo();

    public ThirdPartyBindInfo() {
    }

    public static ThirdPartyBindInfo templateInstance() {
        return gTemplateInstance;
    }

    /**
     * Returns a fresh record only when getId(source) is 1 and source equals the type constant;
     * every other source gets null.
     */
    @Override
    public StructConfig createQuake(int source) {
        int id = getId(source);
        int type = source;
        if (id == 1 && type == TYPE_THIRDPARTYBINDITEM) {
            return new ThirdPartyBindInfo();
        }
        return null;
    }

    @Override
    public StructBuffer createStruct() {
        // Descriptor names are attached only when USE_DESCRIPTOR is on; otherwise an empty string
        // is passed.
        String desc = StructConfig.USE_DESCRIPTOR ? "ThirdPartyBindItem" : "";
        return new StructBuffer(desc, TYPE_THIRDPARTYBINDITEM);
    }

    @Override
    public boolean parseFrom(StructBuffer inUnit) {
        // A null buffer counts as success and leaves the fields unchanged.
        if (inUnit == null) {
            return true;
        }
        // When the unit's type id is above this record's, the chain is walked with next() until a
        // unit with exactly this type is found, and running out of units returns false. A unit
        // whose type id is at or below the constant is read directly.
        if (inUnit.typeId > TYPE_THIRDPARTYBINDITEM) { // It's not valid
            do {
                inUnit = inUnit.next();
                if (inUnit == null) {
                    return false;
                }
            } while (inUnit.typeId != TYPE_THIRDPARTYBINDITEM);
        }
        ucid = inUnit.getString(1);
        thirdPartyName = inUnit.getString(2);
        thirdPartyId = inUnit.getString(3);
        return true;
    }

    @Override
    public boolean serializeTo(StructBuffer buf) {
        // A null field is skipped entirely rather than written as an empty value.
        if (ucid != null) {
            String desc = StructConfig.USE_DESCRIPTOR ? "ucid" : "";
            buf.setString(1, desc, ucid);
        }
        if (thirdPartyName != null) {
            String desc = StructConfig.USE_DESCRIPTOR ? "thirdPartyName" : "";
            buf.setString(2, desc, thirdPartyName);
        }
        if (thirdPartyId != null) {
            String desc = StructConfig.USE_DESCRIPTOR ? "thirdPartyId" : "";
            buf.setString(3, desc, thirdPartyId);
        }
        return true;
    }

    @Override
    public byte version() {
        return 2;
    }

    public String getUcid() {
        return ucid;
    }

    public void setUcid(String ucid) {
        this.ucid = ucid;
    }

    public String getThirdPartyName() {
        return thirdPartyName;
    }

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }
}
