/*
 * Holds one share-target entry as nine optional strings and converts it to and from a StructBuffer
 * through the SerializableStruct hooks. serializeTo writes each non-null field under a fixed
 * numeric tag from 1 to 9, and parseFrom reads the same tags back, so the two methods must keep
 * the same tag numbers. createStruct and createQuake supply the buffer and new instances for this
 * class's type id. The shared template instance serves as the prototype when ShareSceneItem
 * decodes its nested items.
 */
package com.uc.browser.business.shareintl.cms;

import com.uc.business.cms.KeepAll;

import hk.SerializableStruct;
import hk.StructBuffer;
import hk.StructConfig;

@KeepAll
public class ShareItem extends SerializableStruct {

    /**
     * Class type id built once from fixed arguments. createQuake, createStruct and parseFrom all
     * compare against it or stamp it, so changing it would stop parseFrom from matching buffers
     * that carry the old id.
     */
    protected static final int TYPE_SHAREITEM = SerializableStruct.generateClassType(1, 421615474, ShareItem.class);
    private static ShareItem gTemplateInstance = new ShareItem();

    private String appendText;
    private String iconType;
    private String imgIcon;
    private String imgPath;
    private String lottieIcon;
    private String lottiePath;
    private String mode;
    private String packageName;
    private String replaceText;

    public static ShareItem templateInstance() {
        return gTemplateInstance;
    }

    @Override
    public byte version() {
        return 2;
    }

    @Override
    public StructConfig createQuake(int n) {
        // A new empty instance is returned only for exactly TYPE_SHAREITEM. Every other id yields
        // null.
        if (getId(n) != 1) {
            return null;
        }
        if (n == TYPE_SHAREITEM) {
            return new ShareItem();
        }
        return null;
    }

    @Override
    public StructBuffer createStruct() {
        // The type name is attached only when descriptors are enabled. Otherwise the descriptor is
        // empty.
        String string = StructConfig.USE_DESCRIPTOR ? "ShareItem" : "";
        return new StructBuffer(string, TYPE_SHAREITEM);
    }

    public String getAppendText() {
        return this.appendText;
    }

    public String getIconType() {
        return this.iconType;
    }

    public String getImgIcon() {
        return this.imgIcon;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public String getLottieIcon() {
        return this.lottieIcon;
    }

    public String getLottiePath() {
        return this.lottiePath;
    }

    public String getMode() {
        return this.mode;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getReplaceText() {
        return this.replaceText;
    }

    /**
     * Returns packageName only when mode is exactly the string "1". For example, mode "1" with
     * packageName "a.b" returns "a.b". Mode "0" or a null mode returns null, because
     * "1".equals(null) is false.
     */
    public String getValidPackageName() {
        return "1".equals(this.mode) ? this.packageName : null;
    }

    @Override
    public boolean parseFrom(StructBuffer structBuffer) {
        // A null buffer counts as nothing to read: the fields keep their current values and the
        // call reports success.
        if (structBuffer == null) {
            return true;
        }
        // Walk the chain until the buffer for this class type is reached
        if (structBuffer.typeId > TYPE_SHAREITEM) {
            // A buffer whose typeId is not greater than TYPE_SHAREITEM is read directly. A larger
            // one is followed through next() until a buffer with exactly this type appears.
            // Running off the end of the chain returns false and changes no field.
            do {
                structBuffer = structBuffer.next();
                if (structBuffer == null) {
                    return false;
                }
            } while (structBuffer.typeId != TYPE_SHAREITEM);
        }
        // These tags must match serializeTo. imgPath is tag 8 and lottieIcon is tag 7, so the tag
        // order differs from the order of the field declarations.
        this.mode = structBuffer.getString(1);
        this.packageName = structBuffer.getString(2);
        this.replaceText = structBuffer.getString(3);
        this.appendText = structBuffer.getString(4);
        this.iconType = structBuffer.getString(5);
        this.imgIcon = structBuffer.getString(6);
        this.lottieIcon = structBuffer.getString(7);
        this.imgPath = structBuffer.getString(8);
        this.lottiePath = structBuffer.getString(9);
        return true;
    }

    @Override
    public boolean serializeTo(StructBuffer structBuffer) {
        String string;
        // Each field is written only when it is non-null, so an unset field leaves its tag absent
        // from the buffer. Descriptor names are added only when USE_DESCRIPTOR is on.
        String string2 = this.mode;
        if (string2 != null) {
            string = StructConfig.USE_DESCRIPTOR ? "mode" : "";
            structBuffer.setString(1, string, string2);
        }
        if ((string2 = this.packageName) != null) {
            string = StructConfig.USE_DESCRIPTOR ? "packageName" : "";
            structBuffer.setString(2, string, string2);
        }
        if ((string2 = this.replaceText) != null) {
            string = StructConfig.USE_DESCRIPTOR ? "replaceText" : "";
            structBuffer.setString(3, string, string2);
        }
        if ((string2 = this.appendText) != null) {
            string = StructConfig.USE_DESCRIPTOR ? "appendText" : "";
            structBuffer.setString(4, string, string2);
        }
        if ((string2 = this.iconType) != null) {
            string = StructConfig.USE_DESCRIPTOR ? "iconType" : "";
            structBuffer.setString(5, string, string2);
        }
        if ((string2 = this.imgIcon) != null) {
            string = StructConfig.USE_DESCRIPTOR ? "imgIcon" : "";
            structBuffer.setString(6, string, string2);
        }
        if ((string2 = this.lottieIcon) != null) {
            string = StructConfig.USE_DESCRIPTOR ? "lottieIcon" : "";
            structBuffer.setString(7, string, string2);
        }
        if ((string2 = this.imgPath) != null) {
            string = !StructConfig.USE_DESCRIPTOR ? "" : "imgPath";
            structBuffer.setString(8, string, string2);
        }
        if ((string2 = this.lottiePath) != null) {
            string = StructConfig.USE_DESCRIPTOR ? "lottiePath" : "";
            structBuffer.setString(9, string, string2);
        }
        return true;
    }

    public void setAppendText(String string) {
        this.appendText = string;
    }

    public void setIconType(String string) {
        this.iconType = string;
    }

    public void setImgIcon(String string) {
        this.imgIcon = string;
    }

    public void setImgPath(String string) {
        this.imgPath = string;
    }

    public void setLottieIcon(String string) {
        this.lottieIcon = string;
    }

    public void setLottiePath(String string) {
        this.lottiePath = string;
    }

    public void setMode(String string) {
        this.mode = string;
    }

    public void setPackageName(String string) {
        this.packageName = string;
    }

    public void setReplaceText(String string) {
        this.replaceText = string;
    }
}
