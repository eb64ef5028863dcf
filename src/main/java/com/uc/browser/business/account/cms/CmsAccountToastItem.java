/*
 * Record of eleven fields that is written to and read from a StructBuffer by numbered slots, with
 * id, content, icon, button and action at slots 1–5, level, limit and daily at 6–8, and range,
 * stime and etime at 9–11. parseFrom and serializeTo must use the same slot numbers. The class
 * type id tags the buffer and lets parseFrom and createQuake recognize it, and version returns 2.
 */
package com.uc.browser.business.account.cms;

import com.uc.business.cms.KeepAll;

import hk.SerializableStruct;
import hk.StructBuffer;
import hk.StructConfig;

@KeepAll
public class CmsAccountToastItem extends SerializableStruct {
    /**
     * Computed once when the class loads and shared by createStruct, createQuake and parseFrom.
     */
    protected static final int TYPE_CMSACCOUNTTOASTITEM = SerializableStruct.generateClassType(1, 1112452470, CmsAccountToastItem.class);
    /**
     * Shared instance created eagerly; templateInstance always returns this same object.
     */
    private static CmsAccountToastItem gTemplateInstance = new CmsAccountToastItem();
    private String action;
    private String button;
    private String content;
    private int daily;
    private String etime;
    private String icon;
    private String id;
    private int level;
    private int limit;
    private String range;
    private String stime;

    public static CmsAccountToastItem templateInstance() {
        return gTemplateInstance;
    }

    @Override
    public byte version() {
        return (byte) 2;
    }

    @Override
    public StructConfig createQuake(int i) {
        // Returns a new instance only when i equals this class's type id and getId(i) is 1;
        // otherwise it returns null.
        if (getId(i) == 1 && i == TYPE_CMSACCOUNTTOASTITEM) {
            return new CmsAccountToastItem();
        }
        return null;
    }

    @Override
    public StructBuffer createStruct() {
        // The descriptor name is attached only when USE_DESCRIPTOR is set, otherwise an empty
        // string is used; field names in serializeTo follow the same rule.
        return new StructBuffer(StructConfig.USE_DESCRIPTOR ? "CmsAccountToastItem" : "", TYPE_CMSACCOUNTTOASTITEM);
    }

    @Override
    public boolean parseFrom(StructBuffer structBuffer) {
        // A null buffer counts as success and leaves every field unchanged.
        if (structBuffer == null) {
            return true;
        }
        // When the buffer's typeId is greater than this class's, the chain is walked with next()
        // until the type ids match. Reaching the end returns false with the fields untouched. A
        // smaller or equal typeId is read from directly.
        if (structBuffer.typeId > TYPE_CMSACCOUNTTOASTITEM) {
            while (true) {
                structBuffer = structBuffer.next();
                if (structBuffer == null) {
                    return false;
                }
                if (structBuffer.typeId == TYPE_CMSACCOUNTTOASTITEM) {
                    break;
                }
            }
        }
        // The slot numbers here must match serializeTo; changing only one side would put values
        // into the wrong fields.
        this.id = structBuffer.getString(1);
        this.content = structBuffer.getString(2);
        this.icon = structBuffer.getString(3);
        this.button = structBuffer.getString(4);
        this.action = structBuffer.getString(5);
        // The int slots 6 to 8 are read the same way as the string slots.
        this.level = structBuffer.getInt(6);
        this.limit = structBuffer.getInt(7);
        this.daily = structBuffer.getInt(8);
        this.range = structBuffer.getString(9);
        this.stime = structBuffer.getString(10);
        this.etime = structBuffer.getString(11);
        return true;
    }

    @Override
    public boolean serializeTo(StructBuffer structBuffer) {
        // A null string is skipped, so its slot is absent from the buffer. The int fields are
        // always written, so an unset int goes out as 0.
        String str = this.id;
        if (str != null) {
            structBuffer.setString(1, StructConfig.USE_DESCRIPTOR ? "id" : "", str);
        }
        String str2 = this.content;
        if (str2 != null) {
            structBuffer.setString(2, StructConfig.USE_DESCRIPTOR ? "content" : "", str2);
        }
        String str3 = this.icon;
        if (str3 != null) {
            structBuffer.setString(3, StructConfig.USE_DESCRIPTOR ? "icon" : "", str3);
        }
        String str4 = this.button;
        if (str4 != null) {
            structBuffer.setString(4, StructConfig.USE_DESCRIPTOR ? "button" : "", str4);
        }
        String str5 = this.action;
        if (str5 != null) {
            structBuffer.setString(5, StructConfig.USE_DESCRIPTOR ? "action" : "", str5);
        }
        structBuffer.setInt(6, this.level, StructConfig.USE_DESCRIPTOR ? "level" : "");
        structBuffer.setInt(7, this.limit, StructConfig.USE_DESCRIPTOR ? "limit" : "");
        structBuffer.setInt(8, this.daily, StructConfig.USE_DESCRIPTOR ? "daily" : "");
        String str6 = this.range;
        if (str6 != null) {
            structBuffer.setString(9, StructConfig.USE_DESCRIPTOR ? "range" : "", str6);
        }
        String str7 = this.stime;
        if (str7 != null) {
            structBuffer.setString(10, StructConfig.USE_DESCRIPTOR ? "stime" : "", str7);
        }
        String str8 = this.etime;
        if (str8 == null) {
            return true;
        }
        structBuffer.setString(11, StructConfig.USE_DESCRIPTOR ? "etime" : "", str8);
        return true;
    }

    /**
     * The accessors do not validate; new values show up in the buffer at the next serializeTo.
     */
    public String getId() {
        return this.id;
    }

    public void setId(String str) {
        this.id = str;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String str) {
        this.content = str;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String str) {
        this.icon = str;
    }

    public String getButton() {
        return this.button;
    }

    public void setButton(String str) {
        this.button = str;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String str) {
        this.action = str;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setLimit(int i) {
        this.limit = i;
    }

    public int getDaily() {
        return this.daily;
    }

    public void setDaily(int i) {
        this.daily = i;
    }

    public String getRange() {
        return this.range;
    }

    public void setRange(String str) {
        this.range = str;
    }

    public String getStime() {
        return this.stime;
    }

    public void setStime(String str) {
        this.stime = str;
    }

    public String getEtime() {
        return this.etime;
    }

    public void setEtime(String str) {
        this.etime = str;
    }
}
