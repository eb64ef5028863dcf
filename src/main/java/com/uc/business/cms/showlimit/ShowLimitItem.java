/*
 * Holds per-item display counters, a last show time, a click flag and an end time, and converts
 * them to and from a StructBuffer whose fields are keyed by numbers 1 to 9. parseFrom finds the
 * buffer tagged with this class's type id and reads every field from it. serializeTo writes the
 * fields back, with descriptor names only when StructConfig.USE_DESCRIPTOR is set. createQuake and
 * createStruct let the hk framework build fresh instances and typed buffers for this type.
 */
package com.uc.business.cms.showlimit;

import com.uc.business.cms.KeepAll;

import hk.SerializableStruct;
import hk.StructBuffer;
import hk.StructConfig;

@KeepAll
public class ShowLimitItem extends SerializableStruct {

    /**
     * The type id comes from generateClassType; createQuake, createStruct and parseFrom all key on
     * it.
     */
    protected final static int TYPE_SHOWLIMITITEM = generateClassType(1, 1901684433, ShowLimitItem.class);

    /**
     * Shared prototype created eagerly at class load and returned by templateInstance.
     */
    private static ShowLimitItem gTemplateInstance = new ShowLimitItem();


    public static ShowLimitItem templateInstance() {
        return gTemplateInstance;
    }

    /*
    结构示例
    struct ShowLimitItem {
        string id           = 1;        //id
        int32 showCount     = 2;        //已展示次数
        int32 showCountInToday     = 3; //今日已展示次数
        int32 triggerShowCount     = 4; //触发展示次数
        int32 triggerShowCountInToday     = 5; //今日触发展示次数
        int32 triggerShowCountLastShow     = 6; //上次展示后触发的次数
        int64 lastShowTime  = 7;        //最近一次展示时间戳
        bool isClick        = 8;            //是否点击过
        int64 endTime       = 9;            //限制结束
    }
    */
    private String id = null;

    private int showCount;

    private int showCountInToday;

    private int triggerShowCount;

    private int triggerShowCountInToday;

    private int triggerShowCountLastShow;

    private long lastShowTime;

    private boolean isClick;

    private long endTime;

    @Override
    public StructConfig createQuake(int type) {
        // Builds a new instance only when getId(type) returns 1 and the type equals this class's
        // id exactly; any other type yields null.
        if (
                getId(type) == 1 && type == TYPE_SHOWLIMITITEM) {
            return new ShowLimitItem();

        }
        return null;
    }


    @Override
    public StructBuffer createStruct() {
        // The buffer's name is the class name only when StructConfig.USE_DESCRIPTOR is set,
        // otherwise it is empty; the type id is always attached.
        return new StructBuffer(StructConfig.USE_DESCRIPTOR ?"ShowLimitItem":"", TYPE_SHOWLIMITITEM);
    }


    @Override
    public byte version() {
        return 2;
    }


    @Override
    public boolean parseFrom(StructBuffer buffer) {
        StructBuffer subBuffer;

        // A null buffer counts as success and leaves every field unchanged.
        if (buffer == null) {
            return true;
        }
        // A buffer whose type id is not greater than this type's id is read directly. Otherwise
        // the chain is walked with next() until a buffer with exactly this id is found. Example:
        // the head carries a larger id and the second buffer matches, so the fields come from the
        // second buffer.
        if (
                buffer.typeId <= TYPE_SHOWLIMITITEM) {
            subBuffer = buffer;
        } else {
            while ((buffer = buffer.next()) != null) {
                if (buffer.typeId == TYPE_SHOWLIMITITEM) {
                    break;
                }
            }
            // Reaching the end of the chain without a match returns false and touches no field.
            if (buffer == null) {
                return false;
            }
            subBuffer = buffer;
        }

        // Every field is overwritten from its numbered slot; isClick uses an explicit default of
        // false, and the other slots use whatever StructBuffer returns when a slot is missing.
        this.id = subBuffer.getString(1);
        this.showCount = subBuffer.getInt(2);
        this.showCountInToday = subBuffer.getInt(3);
        this.triggerShowCount = subBuffer.getInt(4);
        this.triggerShowCountInToday = subBuffer.getInt(5);
        this.triggerShowCountLastShow = subBuffer.getInt(6);
        this.lastShowTime = subBuffer.getLong(7);
        this.isClick = subBuffer.getBoolean(8, false);
        this.endTime = subBuffer.getLong(9);

        return true;
    }


    @Override
    public boolean serializeTo(StructBuffer buffer) {
        
        // A null id is not written, so this call sets nothing in slot 1; every other field is
        // always written, including zeros and false.
        if (
                this.id != null) {
            buffer.setString(1, StructConfig.USE_DESCRIPTOR?"id":"", this.id);        }
        buffer.setInt(2, this.showCount, StructConfig.USE_DESCRIPTOR?"showCount":"");
        buffer.setInt(3, this.showCountInToday, StructConfig.USE_DESCRIPTOR?"showCountInToday":"");
        buffer.setInt(4, this.triggerShowCount, StructConfig.USE_DESCRIPTOR?"triggerShowCount":"");
        buffer.setInt(5, this.triggerShowCountInToday, StructConfig.USE_DESCRIPTOR?"triggerShowCountInToday":"");
        buffer.setInt(6, this.triggerShowCountLastShow, StructConfig.USE_DESCRIPTOR?"triggerShowCountLastShow":"");
        buffer.setLong(7, this.lastShowTime, StructConfig.USE_DESCRIPTOR?"lastShowTime":"");
        // setBoolean takes the descriptor name before the field number, unlike the other setters
        // here.
        buffer.setBoolean( StructConfig.USE_DESCRIPTOR?"isClick":"", 8, this.isClick);
        buffer.setLong(9, this.endTime, StructConfig.USE_DESCRIPTOR?"endTime":"");
        // Always reports success.
        return true;
    }


    public String getId() {
        return this.id;
    }


    public int getShowCount() {
        return this.showCount;
    }


    public int getShowCountInToday() {
        return this.showCountInToday;
    }


    public int getTriggerShowCount() {
        return this.triggerShowCount;
    }


    public int getTriggerShowCountInToday() {
        return this.triggerShowCountInToday;
    }


    public int getTriggerShowCountLastShow() {
        return this.triggerShowCountLastShow;
    }


    public long getLastShowTime() {
        return this.lastShowTime;
    }


    public boolean isIsClick() {
        return this.isClick;
    }


    public long getEndTime() {
        return this.endTime;
    }


    public void setId(String value) {
        this.id = value;
    }

    public void setShowCount(int value) {
        this.showCount = value;
    }

    public void setShowCountInToday(int value) {
        this.showCountInToday = value;
    }

    public void setTriggerShowCount(int value) {
        this.triggerShowCount = value;
    }

    public void setTriggerShowCountInToday(int value) {
        this.triggerShowCountInToday = value;
    }

    public void setTriggerShowCountLastShow(int value) {
        this.triggerShowCountLastShow = value;
    }

    public void setLastShowTime(long value) {
        this.lastShowTime = value;
    }

    public void setIsClick(boolean value) {
        this.isClick = value;
    }

    public void setEndTime(long value) {
        this.endTime = value;
    }

}
